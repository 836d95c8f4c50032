package com.alratec.picks

// Country -> lowercase league name alias -> Arabic league label.
private val regionalLeagues = mapOf(
    "austria" to mapOf(
        "bundesliga" to "الدوري النمساوي",
        "admiral bundesliga" to "الدوري النمساوي",
        "austrian bundesliga" to "الدوري النمساوي",
        "2 liga" to "دوري الدرجة الثانية النمساوي",
        "erste liga" to "دوري الدرجة الثانية النمساوي",
        "ofb cup" to "كأس النمسا",
        "cup" to "كأس النمسا"
    ),
    "belgium" to mapOf(
        "pro league" to "الدوري البلجيكي",
        "jupiler pro league" to "الدوري البلجيكي",
        "first division a" to "الدوري البلجيكي",
        "challenger pro league" to "دوري الدرجة الثانية البلجيكي",
        "first division b" to "دوري الدرجة الثانية البلجيكي",
        "cup" to "كأس بلجيكا"
    ),
    "spain" to mapOf(
        "laliga" to "الدوري الإسباني",
        "la liga" to "الدوري الإسباني",
        "laliga ea sports" to "الدوري الإسباني",
        "primera division" to "الدوري الإسباني",
        "laliga 2" to "دوري الدرجة الثانية الإسباني",
        "segunda division" to "دوري الدرجة الثانية الإسباني",
        "copa del rey" to "كأس ملك إسبانيا",
        "super cup" to "كأس السوبر الإسباني"
    ),
    "france" to mapOf(
        "ligue 1" to "الدوري الفرنسي",
        "ligue 1 mcdonalds" to "الدوري الفرنسي",
        "ligue 1 uber eats" to "الدوري الفرنسي",
        "ligue 2" to "دوري الدرجة الثانية الفرنسي",
        "coupe de france" to "كأس فرنسا"
    ),
    "portugal" to mapOf(
        "liga portugal" to "الدوري البرتغالي",
        "liga portugal betclic" to "الدوري البرتغالي",
        "primeira liga" to "الدوري البرتغالي",
        "liga portugal 2" to "دوري الدرجة الثانية البرتغالي",
        "liga portugal 2 meu super" to "دوري الدرجة الثانية البرتغالي",
        "segunda liga" to "دوري الدرجة الثانية البرتغالي",
        "taca de portugal" to "كأس البرتغال"
    ),
    "germany" to mapOf(
        "bundesliga" to "الدوري الألماني",
        "2 bundesliga" to "دوري الدرجة الثانية الألماني",
        "3 liga" to "دوري الدرجة الثالثة الألماني",
        "dfb pokal" to "كأس ألمانيا"
    ),
    "england" to mapOf(
        "premier league" to "الدوري الإنجليزي الممتاز",
        "championship" to "دوري الدرجة الأولى الإنجليزي",
        "league one" to "دوري الدرجة الثانية الإنجليزي",
        "league two" to "دوري الدرجة الثالثة الإنجليزي",
        "fa cup" to "كأس الاتحاد الإنجليزي",
        "efl cup" to "كأس الرابطة الإنجليزية"
    ),
    "italy" to mapOf(
        "serie a" to "الدوري الإيطالي",
        "serie b" to "دوري الدرجة الثانية الإيطالي",
        "serie c" to "دوري الدرجة الثالثة الإيطالي",
        "coppa italia" to "كأس إيطاليا"
    ),
    "turkey" to mapOf(
        "super lig" to "الدوري التركي",
        "super league" to "الدوري التركي",
        "1 lig" to "دوري الدرجة الثانية التركي",
        "tff 1 lig" to "دوري الدرجة الثانية التركي",
        "turkiye kupasi" to "كأس تركيا"
    ),
    "turkiye" to mapOf(
        "super lig" to "الدوري التركي",
        "1 lig" to "دوري الدرجة الثانية التركي"
    ),
    "netherlands" to mapOf(
        "eredivisie" to "الدوري الهولندي",
        "eerste divisie" to "دوري الدرجة الثانية الهولندي",
        "knvb beker" to "كأس هولندا"
    ),
    "denmark" to mapOf(
        "superliga" to "الدوري الدنماركي",
        "superligaen" to "الدوري الدنماركي",
        "danish superliga" to "الدوري الدنماركي",
        "1st division" to "دوري الدرجة الأولى الدنماركي"
    ),
    "romania" to mapOf(
        "superliga" to "الدوري الروماني",
        "super liga" to "الدوري الروماني",
        "liga i" to "الدوري الروماني",
        "liga 1" to "الدوري الروماني",
        "liga ii" to "دوري الدرجة الثانية الروماني"
    ),
    "russia" to mapOf(
        "premier league" to "الدوري الروسي",
        "premier liga" to "الدوري الروسي",
        "first league" to "دوري الدرجة الثانية الروسي"
    ),
    "scotland" to mapOf(
        "premiership" to "الدوري الاسكتلندي",
        "scottish premiership" to "الدوري الاسكتلندي",
        "championship" to "دوري الدرجة الثانية الاسكتلندي"
    ),
    "cyprus" to mapOf(
        "1st division" to "الدوري القبرصي",
        "first division" to "الدوري القبرصي",
        "first division a" to "الدوري القبرصي",
        "2nd division" to "دوري الدرجة الثانية القبرصي",
        "second division" to "دوري الدرجة الثانية القبرصي"
    ),
    "greece" to mapOf(
        "super league" to "الدوري اليوناني",
        "super league 1" to "الدوري اليوناني",
        "super league greece" to "الدوري اليوناني",
        "super league 2" to "دوري الدرجة الثانية اليوناني"
    ),
    "switzerland" to mapOf(
        "super league" to "الدوري السويسري",
        "swiss super league" to "الدوري السويسري",
        "challenge league" to "دوري الدرجة الثانية السويسري"
    ),
    "poland" to mapOf(
        "ekstraklasa" to "الدوري البولندي",
        "1 liga" to "دوري الدرجة الثانية البولندي"
    ),
    "bulgaria" to mapOf(
        "first professional football league" to "الدوري البلغاري",
        "first league" to "الدوري البلغاري",
        "efbet liga" to "الدوري البلغاري"
    ),
    "saudi arabia" to mapOf(
        "pro league" to "الدوري السعودي",
        "saudi pro league" to "الدوري السعودي",
        "first division" to "دوري الدرجة الأولى السعودي"
    ),
    "usa" to mapOf(
        "mls" to "الدوري الأمريكي",
        "major league soccer" to "الدوري الأمريكي"
    ),
    "united states" to mapOf(
        "mls" to "الدوري الأمريكي",
        "major league soccer" to "الدوري الأمريكي"
    )
)
