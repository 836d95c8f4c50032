package com.alratec.picks

// Country and region names → Arabic
private val knownCountries: Map<String, String> = mapOf(
    "england" to "إنجلترا", "spain" to "إسبانيا", "italy" to "إيطاليا",
    "germany" to "ألمانيا", "france" to "فرنسا", "portugal" to "البرتغال",
    "netherlands" to "هولندا", "turkey" to "تركيا", "turkiye" to "تركيا",
    "saudi arabia" to "السعودية", "scotland" to "اسكتلندا", "belgium" to "بلجيكا",
    "poland" to "بولندا", "romania" to "رومانيا", "russia" to "روسيا",
    "bulgaria" to "بلغاريا", "cyprus" to "قبرص", "denmark" to "الدنمارك",
    "greece" to "اليونان", "switzerland" to "سويسرا", "austria" to "النمسا",
    "europe" to "أوروبا", "brazil" to "البرازيل", "argentina" to "الأرجنتين",
    "usa" to "الولايات المتحدة", "united states" to "الولايات المتحدة",
    "egypt" to "مصر", "morocco" to "المغرب", "norway" to "النرويج",
    "africa" to "أفريقيا", "asia" to "آسيا", "ireland" to "أيرلندا",
    "northern ireland" to "أيرلندا الشمالية", "wales" to "ويلز",
    "finland" to "فنلندا", "sweden" to "السويد", "croatia" to "كرواتيا",
    "serbia" to "صربيا", "slovakia" to "سلوفاكيا", "slovenia" to "سلوفينيا",
    "czech republic" to "التشيك", "czechia" to "التشيك", "ukraine" to "أوكرانيا",
    "hungary" to "المجر", "israel" to "إسرائيل", "albania" to "ألبانيا",
    "kosovo" to "كوسوفو", "bosnia and herzegovina" to "البوسنة والهرسك",
    "montenegro" to "الجبل الأسود", "north macedonia" to "مقدونيا الشمالية",
    "iceland" to "آيسلندا", "malta" to "مالطا", "mexico" to "المكسيك",
    "canada" to "كندا", "japan" to "اليابان", "south korea" to "كوريا الجنوبية",
    "china" to "الصين", "united arab emirates" to "الإمارات", "uae" to "الإمارات",
    "qatar" to "قطر", "bahrain" to "البحرين", "oman" to "عُمان",
    "kuwait" to "الكويت", "iraq" to "العراق", "algeria" to "الجزائر",
    "tunisia" to "تونس", "south america" to "أمريكا الجنوبية",
    "north america" to "أمريكا الشمالية"
)

// Common words seen in team / league names → Arabic
private val knownWords: Map<String, String> = mapOf(
    "fc" to "إف سي", "afc" to "إيه إف سي", "cf" to "سي إف", "ac" to "إيه سي",
    "sc" to "إس سي", "fk" to "إف كيه", "sv" to "إس في", "cp" to "سي بي",
    "united" to "يونايتد", "city" to "سيتي", "town" to "تاون",
    "sporting" to "سبورتينغ", "athletic" to "أتلتيك", "atletico" to "أتلتيكو",
    "real" to "ريال", "saint" to "سان", "st" to "سانت", "olympique" to "أولمبيك",
    "olympic" to "أولمبيك", "club" to "كلوب", "football" to "فوتبول", "al" to "آل",
    "istanbul" to "إسطنبول", "lisbon" to "لشبونة", "madrid" to "مدريد",
    "barcelona" to "برشلونة", "london" to "لندن", "paris" to "باريس",
    "munich" to "ميونخ", "milano" to "ميلانو", "milan" to "ميلان",
    "bayern" to "بايرن", "borussia" to "بوروسيا", "inter" to "إنتر",
    "national" to "ناشونال", "international" to "إنترناسيونال",
    "women" to "سيدات", "woman" to "سيدات", "ladies" to "سيدات",
    "u19" to "تحت 19", "u21" to "تحت 21", "u23" to "تحت 23",
    "reserves" to "الرديف", "reserve" to "الرديف",
    "premier" to "الممتاز", "league" to "الدوري", "division" to "الدرجة",
    "super" to "السوبر", "cup" to "الكأس", "first" to "الأولى", "second" to "الثانية",
    "third" to "الثالثة", "championship" to "البطولة",
    "and" to "و", "of" to "", "de" to "دي", "the" to ""
)

// Multi-letter Latin spellings → Arabic, for transliterating unknown words
private val latinSyllables: List<Pair<String, String>> = listOf(
    "sch" to "ش", "tch" to "تش", "sh" to "ش",
    "ch" to "تش", "kh" to "خ", "gh" to "غ",
    "ph" to "ف", "th" to "ث", "ck" to "ك",
    "qu" to "ك", "ou" to "و", "oo" to "و",
    "ee" to "ي", "ei" to "اي", "ai" to "اي",
    "ay" to "اي", "tion" to "شن"
)

// Single Latin letters → Arabic
private val latinLetters: Map<Char, String> = mapOf(
    'a' to "ا", 'b' to "ب", 'c' to "ك", 'd' to "د", 'e' to "ي",
    'f' to "ف", 'g' to "غ", 'h' to "ه", 'i' to "ي", 'j' to "ج",
    'k' to "ك", 'l' to "ل", 'm' to "م", 'n' to "ن", 'o' to "و",
    'p' to "ب", 'q' to "ق", 'r' to "ر", 's' to "س", 't' to "ت",
    'u' to "و", 'v' to "ف", 'w' to "و", 'x' to "كس", 'y' to "ي", 'z' to "ز"
)
