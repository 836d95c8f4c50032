package com.alratec.picks

// English league name (lowercase) → Arabic
internal val knownLeagues: Map<String, String> = mapOf(
    // ── International competitions ──────────────────────────────
    "uefa champions league" to "دوري أبطال أوروبا",
    "champions league" to "دوري أبطال أوروبا",
    "uefa europa league" to "الدوري الأوروبي",
    "europa league" to "الدوري الأوروبي",
    "uefa conference league" to "دوري المؤتمر الأوروبي",
    "uefa europa conference league" to "دوري المؤتمر الأوروبي",
    "conference league" to "دوري المؤتمر الأوروبي",
    "fifa world cup" to "كأس العالم",
    "world cup" to "كأس العالم",
    "uefa nations league" to "دوري الأمم الأوروبية",
    "nations league" to "دوري الأمم الأوروبية",
    "uefa euro" to "بطولة أمم أوروبا",
    "european championship" to "بطولة أمم أوروبا",
    "club world cup" to "كأس العالم للأندية",
    "fifa club world cup" to "كأس العالم للأندية",

    // ── England ────────────────────────────────────────────────
    "premier league" to "الدوري الإنجليزي الممتاز",
    "english premier league" to "الدوري الإنجليزي الممتاز",
    "championship" to "دوري الدرجة الأولى الإنجليزي",
    "efl championship" to "دوري الدرجة الأولى الإنجليزي",
    "league one" to "دوري الدرجة الثانية الإنجليزي",
    "league two" to "دوري الدرجة الثالثة الإنجليزي",
    "fa cup" to "كأس الاتحاد الإنجليزي",
    "efl cup" to "كأس الرابطة الإنجليزية",
    "carabao cup" to "كأس الرابطة الإنجليزية",

    // ── Spain ──────────────────────────────────────────────────
    "la liga" to "الدوري الإسباني",
    "laliga" to "الدوري الإسباني",
    "primera division" to "الدوري الإسباني",
    "laliga ea sports" to "الدوري الإسباني",
    "segunda division" to "دوري الدرجة الثانية الإسباني",
    "copa del rey" to "كأس ملك إسبانيا",
    "supercopa de espana" to "كأس السوبر الإسباني",

    // ── Italy ──────────────────────────────────────────────────
    "serie a" to "الدوري الإيطالي",
    "serie b" to "دوري الدرجة الثانية الإيطالي",
    "coppa italia" to "كأس إيطاليا",
    "supercoppa italiana" to "كأس السوبر الإيطالي",

    // ── Germany ────────────────────────────────────────────────
    "bundesliga" to "الدوري الألماني",
    "2 bundesliga" to "دوري الدرجة الثانية الألماني",
    "dfb pokal" to "كأس ألمانيا",
    "german cup" to "كأس ألمانيا",

    // ── France ─────────────────────────────────────────────────
    "ligue 1" to "الدوري الفرنسي",
    "ligue 2" to "دوري الدرجة الثانية الفرنسي",
    "coupe de france" to "كأس فرنسا",

    // ── Portugal ───────────────────────────────────────────────
    "liga portugal" to "الدوري البرتغالي",
    "primeira liga" to "الدوري البرتغالي",
    "taca de portugal" to "كأس البرتغال",

    // ── Netherlands ────────────────────────────────────────────
    "eredivisie" to "الدوري الهولندي",
    "knvb beker" to "كأس هولندا",

    // ── Turkey ─────────────────────────────────────────────────
    "super lig" to "الدوري التركي",
    "turkish super lig" to "الدوري التركي",
    "turkiye super lig" to "الدوري التركي",
    "super lig turkey" to "الدوري التركي",
    "turkish cup" to "كأس تركيا",
    "turkiye kupasi" to "كأس تركيا",

    // ── Saudi Arabia ───────────────────────────────────────────
    "saudi pro league" to "الدوري السعودي",
    "saudi professional league" to "الدوري السعودي",
    "saudi arabia pro league" to "الدوري السعودي",
    "kings cup" to "كأس الملك",

    // ── Scotland ───────────────────────────────────────────────
    "scottish premiership" to "الدوري الاسكتلندي",

    // ── Cyprus ─────────────────────────────────────────────────
    "cypriot first division" to "الدوري القبرصي",

    // ── Other ──────────────────────────────────────────────────
    "1st division" to "دوري الدرجة الأولى",
    "first division" to "دوري الدرجة الأولى",
    "austrian bundesliga" to "الدوري النمساوي",
    "belgian pro league" to "الدوري البلجيكي",
    "pro league" to "الدوري المحترف",
    "first professional football league" to "الدوري البلغاري",
    "danish superliga" to "الدوري الدنماركي",
    "super league greece" to "الدوري اليوناني",
    "ekstraklasa" to "الدوري البولندي",
    "liga i" to "الدوري الروماني",
    "russian premier league" to "الدوري الروسي",
    "swiss super league" to "الدوري السويسري",
    "major league soccer" to "الدوري الأمريكي",
    "mls" to "الدوري الأمريكي",
    "brasileirao" to "الدوري البرازيلي",
    "copa libertadores" to "كأس ليبرتادوريس",
    "afc champions league" to "دوري أبطال آسيا",
    "afc champions league elite" to "دوري أبطال آسيا للنخبة",
    "laliga santander" to "الدوري الإسباني",
    "la liga ea sports" to "الدوري الإسباني",
    "ligue 1 mcdonalds" to "الدوري الفرنسي",
    "ligue 1 uber eats" to "الدوري الفرنسي",
    "jupiler pro league" to "الدوري البلجيكي",
    "belgium pro league" to "الدوري البلجيكي",
    "liga portugal betclic" to "الدوري البرتغالي",
    "liga portugal bwin" to "الدوري البرتغالي",
    "portugal liga portugal" to "الدوري البرتغالي",
    "superliga" to "الدوري الممتاز",
    "super league" to "الدوري الممتاز",
    "premier liga" to "الدوري الممتاز",
    "premiership" to "الدوري الممتاز",
    "superligaen" to "الدوري الدنماركي",
    "danish superligaen" to "الدوري الدنماركي",
    "efbet liga" to "الدوري البلغاري",
    "austrian football bundesliga" to "الدوري النمساوي",
    "admiral bundesliga" to "الدوري النمساوي",
    "jupiler league" to "الدوري البلجيكي",
    "first division a" to "الدوري البلجيكي",
    "portuguese primeira liga" to "الدوري البرتغالي",
    "division 1" to "دوري الدرجة الأولى",
    "1st division" to "دوري الدرجة الأولى",
    "second division" to "دوري الدرجة الثانية",
    "2nd division" to "دوري الدرجة الثانية",
    "super liga" to "الدوري الممتاز",
)
