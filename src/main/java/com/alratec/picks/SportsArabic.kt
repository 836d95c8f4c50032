package com.alratec.picks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import java.text.Normalizer
import java.util.Locale

// Known club names → Arabic. Keys are lowercase.
private val knownTeams: Map<String, String> = mapOf(
    "real madrid"          to "ريال مدريد",
    "real madrid cf"       to "ريال مدريد",

    // ── España (LaLiga) ───────────────────────────────────────────────────────
    "fc barcelona"         to "برشلونة",
    "barcelona"            to "برشلونة",
    "atletico madrid"      to "أتلتيكو مدريد",
    "athletic club"        to "أتلتيك بلباو",
    "athletic bilbao"      to "أتلتيك بلباو",
    "real sociedad"        to "ريال سوسيداد",
    "real betis"           to "ريال بيتيس",
    "sevilla"              to "إشبيلية",
    "valencia"             to "فالنسيا",
    "villarreal"           to "فياريال",
    "espanyol"             to "إسبانيول",
    "celta vigo"           to "سيلتا فيغو",
    "girona"               to "جيرونا",
    "osasuna"              to "أوساسونا",
    "rayo vallecano"       to "رايو فايكانو",
    "getafe"               to "خيتافي",
    "levante"              to "ليفانتي",
    "mallorca"             to "مايوركا",
    "elche"                to "إلتشي",
    "alaves"               to "ألافيس",

    // إنجلترا
    "manchester city"      to "مانشستر سيتي",
    "man city"             to "مانشستر سيتي",
    "manchester united"    to "مانشستر يونايتد",
    "man united"           to "مانشستر يونايتد",
    "liverpool"            to "ليفربول",
    "chelsea"              to "تشيلسي",
    "arsenal"              to "أرسنال",
    "tottenham"            to "توتنهام",
    "tottenham hotspur"    to "توتنهام",
    "newcastle united"     to "نيوكاسل يونايتد",
    "newcastle"            to "نيوكاسل",
    "aston villa"          to "أستون فيلا",
    "west ham united"      to "وست هام يونايتد",
    "crystal palace"       to "كريستال بالاس",
    "brighton"             to "برايتون",
    "brighton and hove albion" to "برايتون",
    "everton"              to "إيفرتون",
    "fulham"               to "فولهام",
    "brentford"            to "برينتفورد",
    "bournemouth"          to "بورنموث",
    "afc bournemouth"      to "بورنموث",
    "nottingham forest"    to "نوتنغهام فورست",
    "wolverhampton wanderers" to "وولفرهامبتون",
    "wolves"               to "وولفرهامبتون",
    "leeds united"         to "ليدز يونايتد",
    "burnley"              to "بيرنلي",
    "sunderland"           to "سندرلاند",
    "leicester city"       to "ليستر سيتي",
    "ipswich town"         to "إيبسويتش تاون",
    "coventry city"        to "كوفنتري سيتي",
    "hull city"            to "هال سيتي",

    // ألمانيا
    "bayern munich"        to "بايرن ميونخ",
    "fc bayern munchen"    to "بايرن ميونخ",
    "borussia dortmund"    to "بوروسيا دورتموند",
    "bayer leverkusen"     to "باير ليفركوزن",
    "rb leipzig"           to "لايبزيغ",
    "eintracht frankfurt"  to "آينتراخت فرانكفورت",
    "vfb stuttgart"        to "شتوتغارت",
    "werder bremen"        to "فيردر بريمن",
    "borussia monchengladbach" to "بوروسيا مونشنغلادباخ",
    "wolfsburg"            to "فولفسبورغ",
    "vfl wolfsburg"        to "فولفسبورغ",
    "hoffenheim"           to "هوفنهايم",
    "freiburg"             to "فرايبورغ",
    "augsburg"             to "أوغسبورغ",
    "mainz 05"             to "ماينز",
    "union berlin"         to "يونيون برلين",
    "hamburger sv"         to "هامبورغ",
    "heidenheim"           to "هايدنهايم",

    // إيطاليا
    "juventus"             to "يوفنتوس",
    "inter"                to "إنتر ميلان",
    "inter milan"          to "إنتر ميلان",
    "internazionale"       to "إنتر ميلان",
    "ac milan"             to "ميلان",
    "milan"                to "ميلان",
    "napoli"               to "نابولي",
    "roma"                 to "روما",
    "as roma"              to "روما",
    "lazio"                to "لاتسيو",
    "atalanta"             to "أتالانتا",
    "fiorentina"           to "فيورنتينا",
    "bologna"              to "بولونيا",
    "torino"               to "تورينو",
    "parma"                to "بارما",
    "udinese"              to "أودينيزي",
    "genoa"                to "جنوى",
    "lecce"                to "ليتشي",
    "cagliari"             to "كالياري",
    "como"                 to "كومو",
    "pisa"                 to "بيزا",
    "verona"               to "فيرونا",
    "hellas verona"        to "فيرونا",
    "sassuolo"             to "ساسولو",

    // فرنسا
    "paris saint germain"  to "باريس سان جيرمان",
    "psg"                  to "باريس سان جيرمان",
    "olympique marseille"  to "مارسيليا",
    "marseille"            to "مارسيليا",
    "olympique lyonnais"   to "ليون",
    "lyon"                 to "ليون",
    "lille"                to "ليل",
    "monaco"               to "موناكو",
    "as monaco"            to "موناكو",
    "nice"                 to "نيس",
    "stade rennais"        to "رين",
    "rennes"               to "رين",
    "lens"                 to "لانس",
    "strasbourg"           to "ستراسبورغ",
    "nantes"               to "نانت",
    "brest"                to "بريست",
    "toulouse"             to "تولوز",
    "auxerre"              to "أوكسير",

    // البرتغال
    "benfica"              to "بنفيكا",
    "fc porto"             to "بورتو",
    "porto"                to "بورتو",
    "sporting cp"          to "سبورتينغ لشبونة",
    "sporting lisbon"      to "سبورتينغ لشبونة",
    "sporting clube de portugal" to "سبورتينغ لشبونة",
    "braga"                to "سبورتينغ براغا",
    "sc braga"             to "سبورتينغ براغا",
    "casa pia"             to "كاسا بيا",
    "casa pia lisbon"      to "كاسا بيا",
    "vitoria guimaraes"    to "فيتوريا غيماريش",

    // هولندا
    "ajax"                 to "أياكس",
    "psv"                  to "آيندهوفن",
    "psv eindhoven"        to "آيندهوفن",
    "feyenoord"            to "فينورد",
    "az alkmaar"           to "ألكمار",
    "fc twente"            to "تفينتي",
    "fc utrecht"           to "أوتريخت",

    // تركيا
    "galatasaray"          to "غلطة سراي",
    "galatasaray istanbul" to "غلطة سراي",
    "fenerbahce"           to "فنربخشة",
    "fenerbahce istanbul"  to "فنربخشة",
    "besiktas"             to "بشكتاش",
    "besiktas istanbul"    to "بشكتاش",
    "trabzonspor"          to "طرابزون سبور",
    "basaksehir"           to "باشاك شهير",
    "istanbul basaksehir"  to "باشاك شهير",
    "samsunspor"           to "سامسون سبور",
    "konyaspor"            to "قونيا سبور",
    "kayserispor"          to "قيصري سبور",
    "kasimpasa"            to "قاسم باشا",
    "goztepe"              to "غوزتبه",
    "gaziantep"            to "غازي عنتاب",
    "gaziantep fk"         to "غازي عنتاب",
    "antalyaspor"          to "أنطاليا سبور",
    "rizespor"             to "ريزه سبور",
    "alanyaspor"           to "ألانيا سبور",
    "eyupspor"             to "أيوب سبور",
    "fatih karagumruk"     to "فاتح قره جمرك",

    // السعودية
    "al nassr"             to "النصر",
    "al nasr"              to "النصر",
    "al hilal"             to "الهلال",
    "al ittihad"           to "الاتحاد",
    "al ahli"              to "الأهلي",
    "al shabab"            to "الشباب",
    "al qadsiah"           to "القادسية",
    "al qadisiya"          to "القادسية",
    "al taawoun"           to "التعاون",
    "al fateh"             to "الفتح",
    "al fayha"             to "الفيحاء",
    "al kholood"           to "الخلود",
    "al okhdood"           to "الأخدود",
    "neom sc"              to "نيوم",

    "celtic"               to "سلتيك",
    "rangers"              to "رينجرز",
    "olympiacos"           to "أولمبياكوس",
    "panathinaikos"        to "باناثينايكوس",
    "club brugge"          to "كلوب بروج",
    "anderlecht"           to "أندرلخت",
    "union saint gilloise" to "يونيون سان جيلواز",
    "bodoe glimt"          to "بودو غليمت",
    "bodo glimt"           to "بودو غليمت",
    "fc copenhagen"        to "كوبنهاغن",
    "fc midtjylland"       to "ميتييلاند",
    "shakhtar donetsk"     to "شاختار دونيتسك",
    "dinamo zagreb"        to "دينامو زغرب",
    "red star belgrade"    to "النجم الأحمر بلغراد",
    "young boys"           to "يونغ بويز",
    "basel"                to "بازل",
    "inter miami"               to "إنتر ميامي",
    "la galaxy"                 to "لوس أنجلوس غالاكسي",
    "flamengo"                  to "فلامنغو",
    "palmeiras"                 to "بالميراس",
    "boca juniors"              to "بوكا جونيورز",
    "river plate"               to "ريفر بليت",

    // إسبانيا
    "real madrid castilla"      to "ريال مدريد كاستيا",

    // إنجلترا
    "newcastle united fc"       to "نيوكاسل يونايتد",
    "newcastle utd"             to "نيوكاسل يونايتد",
    "crystal palace fc"         to "كريستال بالاس",
    "nottingham forest fc"      to "نوتنغهام فورست",
    "west ham united fc"        to "وست هام يونايتد",
    "brighton hove albion"      to "برايتون",
    "brighton and hove albion fc" to "برايتون",
    "wolverhampton"             to "وولفرهامبتون",
    "wolverhampton wanderers fc" to "وولفرهامبتون",
    "tottenham hotspur fc"      to "توتنهام",
    "leicester city fc"         to "ليستر سيتي",
    "leeds united fc"           to "ليدز يونايتد",
    "ipswich town fc"           to "إيبسويتش تاون",
    "afc bournemouth fc"        to "بورنموث",
    "southampton"               to "ساوثهامبتون",
    "sheffield united"          to "شيفيلد يونايتد",
    "sheffield wednesday"       to "شيفيلد وينزداي",
    "norwich city"              to "نورويتش سيتي",
    "watford"                   to "واتفورد",
    "blackburn rovers"          to "بلاكبيرن روفرز",
    "middlesbrough"             to "ميدلزبره",
    "stoke city"                to "ستوك سيتي",
    "swansea city"              to "سوانزي سيتي",
    "cardiff city"              to "كارديف سيتي",
    "west bromwich albion"      to "وست بروميتش ألبيون",
    "queens park rangers"       to "كوينز بارك رينجرز",

    // إسبانيا
    "real valladolid"           to "ريال بلد الوليد",
    "granada"                   to "غرناطة",
    "real zaragoza"             to "ريال سرقسطة",
    "deportivo la coruna"       to "ديبورتيفو لاكورونيا",
    "sporting de gijon"         to "سبورتينغ خيخون",
    "real oviedo"               to "ريال أوفييدو",
    "cadiz"                     to "قادش",
    "leganes"                   to "ليغانيس",

    // البرازيل
    "fluminense"                to "فلومينينسي",
    "santos"                    to "سانتوس",
    "corinthians"               to "كورينثيانز",
    "sao paulo"                 to "ساو باولو",

    // الإمارات / قطر
    "al ain"                    to "العين",
    "al wahda"                  to "الوحدة",
    "al jazira"                 to "الجزيرة",
    "al gharafa"                to "الغرافة",
    "al sadd"                   to "السد",

    // ألمانيا
    "bayern munchen"            to "بايرن ميونخ",
    "fc bayern"                 to "بايرن ميونخ",
    "bayer 04 leverkusen"       to "باير ليفركوزن",
    "vfb stuttgart 1893"        to "شتوتغارت",
    "fc koln"                   to "كولن",
    "fc schalke 04"             to "شالكه",
    "hertha berlin"             to "هيرتا برلين",
    "hertha bsc"                to "هيرتا برلين",
    "vfl bochum"                to "بوخوم",
    "holstein kiel"             to "هولشتاين كيل",
    "fc st pauli"               to "سانت باولي",

    // إيطاليا
    "fc internazionale milano"  to "إنتر ميلان",
    "inter milano"              to "إنتر ميلان",
    "ssc napoli"                to "نابولي",
    "us lecce"                  to "ليتشي",
    "uc sampdoria"              to "سامبدوريا",
    "palermo"                   to "باليرمو",
    "monza"                     to "مونزا",
    "cremonese"                 to "كريمونيزي",
    "spezia"                    to "سبيتسيا",
    "empoli"                    to "إمبولي",
    "frosinone"                 to "فروزينوني",

    // فرنسا
    "as saint etienne"          to "سانت إتيان",
    "saint etienne"             to "سانت إتيان",
    "stade de reims"            to "ريمس",
    "reims"                     to "ريمس",
    "montpellier"               to "مونبلييه",
    "le havre"                  to "لوهافر",
    "angers"                    to "أنجيه",
    "lorient"                   to "لوريان",
    "metz"                      to "ميتز",

    // هولندا
    "psv eindhoven"             to "آيندهوفن",
    "fc groningen"              to "غرونينغن",
    "sc heerenveen"             to "هيرنفين",
    "sparta rotterdam"          to "سبارتا روتردام",
    "pec zwolle"                to "زفوله",
    "go ahead eagles"           to "غو أهيد إيغلز",

    // النمسا
    "rapid wien"                to "رابيد فيينا",
    "red bull salzburg"         to "سالزبورغ",
    "rb salzburg"               to "سالزبورغ",
    "sturm graz"                to "شتورم غراتس",
    "austria wien"              to "أوستريا فيينا",

    // تركيا
    "fenerbahce sk"             to "فنربخشة",
    "galatasaray sk"            to "غلطة سراي",
    "besiktas jk"               to "بشكتاش",
    "caykur rizespor"           to "ريزه سبور",

    // الدنمارك
    "fc nordsjaelland"          to "نورشلاند",
    "viborg ff"                 to "فيبورغ",
    "brondby if"                to "بروندبي",
    "aarhus gf"                 to "آرهوس",
    "agf aarhus"                to "آرهوس",

    // بلجيكا
    "standard liege"            to "ستاندار لييج",
    "royal antwerp"             to "رويال أنتويرب",
    "krc genk"                  to "جينك",
    "genk"                      to "جينك",
    "gent"                      to "خنت",
    "kaa gent"                  to "خنت",
    "charleroi"                 to "شارلروا",
    "mechelen"                  to "ميشيلين",
    "kv mechelen"               to "ميشيلين",
    "cercle brugge"             to "سيركل بروج",
    "royale union saint gilloise" to "يونيون سان جيلواز",

    // فرنسا
    "ogc nice"                  to "نيس",
    "ogc nice cote d azur"      to "نيس",
    "stade rennais fc"          to "رين",
    "stade rennais"             to "رين",
    "rc lens"                   to "لانس",
    "racing club de lens"       to "لانس",
    "losc lille"                to "ليل",
    "lille osc"                 to "ليل",
    "racing club de lens fc"    to "لانس",

    // إسبانيا
    "rcd espanyol"              to "إسبانيول",
    "rcd espanyol barcelona"    to "إسبانيول",
    "rcd espanyol de barcelona" to "إسبانيول",
    "espanyol barcelona"        to "إسبانيول",
    "villarreal cf"             to "فياريال",
    "sd eibar"                  to "إيبار",
    "eibar"                     to "إيبار",
    "sporting gijon"            to "سبورتينغ خيخون",

    // البرتغال
    "casa pia ac"               to "كاسا بيا",
    "sporting clube portugal"   to "سبورتينغ لشبونة",

    // بلجيكا
    "club brugge kv"            to "كلوب بروج",
    "club bruges"               to "كلوب بروج",
    "zulte waregem"             to "زولت فاريغيم",
    "sv zulte waregem"          to "زولت فاريغيم",

    // رومانيا / سويسرا / النمسا
    "rapid bucharest"           to "رابيد بوخارست",
    "rapid bucuresti"           to "رابيد بوخارست",
    "rapid bucuresti 1923"      to "رابيد بوخارست",
    "fc rapid 1923"             to "رابيد بوخارست",
    "fc rapid bucuresti"        to "رابيد بوخارست",
    "fc st gallen 1879"         to "سانت غالن",
    "st gallen"                 to "سانت غالن",
    "wolfsberger ac"            to "فولفسبيرغر",
    "grazer ak 1902"            to "غراتسر آك",

    // الدنمارك
    "lyngby bk"                 to "لينغبي",
    "lyngby boldklub"           to "لينغبي",
    "randers fc"                to "راندرز",
    "silkeborg if"              to "سيلكيبورغ",

    // بلجيكا
    "rc sporting charleroi"     to "شارلروا",
    "standard liege"            to "ستاندار لييج",
)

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

/*
 * Maps football labels (teams, leagues, countries and match periods) to Arabic for display, and
 * gives any Latin text that remains a Latin font. Every lookup first passes through sportsKey,
 * which strips accents and folds case, ampersands and punctuation into one lowercase,
 * space-separated key, so map keys must already be in that form. The public functions return the
 * input unchanged when it is blank or already holds an Arabic-block character, and they fall back
 * to the original spelling when nothing matches. Only arabicProperName produces new spellings, by
 * transliteration. The composable font helpers pick latinFont whenever the displayed string still
 * contains an ASCII letter.
 */
/**
 * Longest keys come first, so a multi-word country key is tried before a shorter key that it
 * begins with.
 */
private val countryKeysByLength = knownCountries.keys.sortedByDescending { it.length }

/**
 * The leading space means an entry matches only a whole trailing word of a key, so " fc" cannot
 * strip letters from inside a word.
 */
private val genericClubSuffixes = listOf(
    " football club", " futbol club", " soccer club", " association football club",
    " fc", " afc", " cf", " sc", " ac", " sk", " fk", " calcio",
)
/**
 * The trailing space means a prefix matches only a whole leading word.
 */
private val genericClubPrefixes = listOf("fc ", "afc ", "cf ", "sc ", "ac ", "fk ")

/**
 * A qualifier counts only as a whole word bounded by the start, the end or whitespace, so "ii"
 * inside a longer word never matches.
 */
private val distinctTeamQualifiers = Regex(
    "(?:^|\\s)(?:u\\d{2}|under\\s*\\d{2}|women|ladies|femeni|feminin|femenino|" +
        "reserves|reserve|youth|academy|ii|iii)(?:\\s|$)",
    RegexOption.IGNORE_CASE,
)

/**
 * Example: "Atlético & Co." becomes "atletico & co." once NFD splits off the accent mark, then
 * "atletico  and  co.", then "atletico and co" after non-alphanumerics turn into spaces and the
 * result is trimmed.
 */
private fun sportsKey(value: String): String =
    Normalizer.normalize(value, Normalizer.Form.NFD)
        .replace("\\p{M}+".toRegex(), "")
        .lowercase(Locale.ROOT)
        .replace("&", " and ")
        .replace("[^a-z0-9]+".toRegex(), " ")
        .trim()
        .replace("\\s+".toRegex(), " ")

/**
 * A knownWords hit wins outright. Otherwise the word is consumed greedily from the left: the first
 * latinSyllables entry that prefixes the remainder is emitted, so list order decides overlaps, and
 * any other character goes through latinLetters or is copied as is.
 */
private fun arabizeWord(word: String): String {
    val wholeWord = sportsKey(word)
    knownWords[wholeWord]?.let { return it }

    var remaining = wholeWord
    val out = StringBuilder()
    while (remaining.isNotEmpty()) {
        val syllable = latinSyllables.firstOrNull { remaining.startsWith(it.first) }
        if (syllable != null) {
            out.append(syllable.second)
            remaining = remaining.drop(syllable.first.length)
        } else {
            out.append(latinLetters[remaining[0]] ?: remaining[0].toString())
            remaining = remaining.drop(1)
        }
    }
    return out.toString()
}

/** Deterministic local transliteration of Latin words into Arabic script. */
private fun arabizeUnknown(text: String): String =
    text.replace("[A-Za-zÀ-ÿ]+".toRegex()) { arabizeWord(it.value) }
        .replace("\\s{2,}".toRegex(), " ")
        .trim()

/** Known Arabic team names. An unknown team never receives a guessed name. */
private fun reviewedTeamName(key: String): String? {
    knownTeams[key]?.let { return it }

    // Be conservative with distinct branches: only peel generic club markers.  Team differences
    // such as U21/Femeni/II/Reserves must not collapse onto their senior team.
    val distinct = distinctTeamQualifiers.containsMatchIn(key)
    if (distinct) return null

    var base = key
    // Each of the three rounds removes at most one suffix and one prefix and then checks the map.
    // Example: "afc ajax fc" drops " fc" to "afc ajax", then "afc " to "ajax", and "ajax" is
    // looked up.
    repeat(3) {
        val suffix = genericClubSuffixes.firstOrNull { base.endsWith(it) }
        if (suffix != null) base = base.removeSuffix(suffix).trim()
        val prefix = genericClubPrefixes.firstOrNull { base.startsWith(it) }
        if (prefix != null) base = base.removePrefix(prefix).trim()
        knownTeams[base]?.let { return it }
    }
    return null
}

/** Unknown entries keep their original spelling, avoiding invented club names. */
fun arabicTeamName(name: String?): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    // The fallback is the trimmed original, not the normalized key.
    return reviewedTeamName(sportsKey(value)) ?: value
}

/**
 * Only ASCII letters count, so accented letters alone do not select latinFont. Null leaves the
 * caller's default font.
 */
@Composable
fun displayLatinFont(value: String?): FontFamily? =
    if (value.orEmpty().any { it.code in 65..90 || it.code in 97..122 }) latinFont else null

@Composable
fun displayTeamFont(name: String?): FontFamily? = displayLatinFont(displayTeam(name))

@Composable
fun displayLeagueFont(name: String?, country: String? = null): FontFamily? =
    displayLatinFont(displayLeague(name, country))

/** Keep Latin brands/acronyms internationally legible inside an Arabic sentence by giving
 *  every Latin run the Latin font; the text itself is unchanged. */
fun brandedMixedText(text: String): AnnotatedString = buildAnnotatedString {
    append(text)
    // A football label is usually either "Team" or "Team × Team". If a value is malformed or
    // contains a mixed subject in an Arabic sentence, still style every contiguous Latin region.
    val regex = Regex("[A-Za-z][A-Za-z0-9'’._-]*(?:[ ][A-Za-z0-9'’._-]+)*")
    regex.findAll(text).forEach { match ->
        addStyle(SpanStyle(fontFamily = latinFont), match.range.first, match.range.last + 1)
    }
}

@Composable
fun localizedFixtureText(home: String?, away: String?): AnnotatedString =
    brandedMixedText("${displayTeam(home)} × ${displayTeam(away)}")

/** Keep league names short but unambiguous. The original name remains the fallback when unknown. */
fun arabicLeagueName(name: String?, country: String? = null): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    val normalized = sportsKey(value)

    // The required trailing space means a bare country name is never treated as a prefix; it falls
    // through to the lookup at the end of the function.
    val leagueCountryPrefix = countryKeysByLength.firstOrNull { normalized.startsWith("$it ") }
    val leagueWithoutCountry = if (leagueCountryPrefix != null) {
        normalized.removePrefix("$leagueCountryPrefix ").trim()
    } else {
        normalized
    }
    // A country taken from the name beats the country argument.
    val contextualCountry = leagueCountryPrefix ?: sportsKey(country.orEmpty())
    val regionalName = regionalLeagues[contextualCountry]?.get(leagueWithoutCountry)
    val league = regionalName ?: knownLeagues[leagueWithoutCountry]
    // The Arabic country is prepended only when it came from the name itself.
    if (league != null) return if (leagueCountryPrefix != null) {
        "${knownCountries.getValue(leagueCountryPrefix)} — $league"
    } else league

    // This handles a label that is just a country name.
    return knownCountries[normalized] ?: value
}

/** Return an Arabic country name only when it is known. Otherwise preserve the original
 *  name instead of inventing a geography label. */
fun arabicCountryName(name: String?): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    return knownCountries[sportsKey(value)] ?: value
}

/** Local transliteration for proper names; this is not a remote translation. */
fun arabicProperName(value: String?): String {
    val input = value.orEmpty().trim()
    if (input.isBlank() || input.any { it in '\u0600'..'\u06FF' }) return input
    return arabizeUnknown(input)
}

fun arabicPeriodName(value: String?): String {
    val input = value.orEmpty().trim()
    // Matching the normalized key lets variants like "FULL-TIME" reach "full time". Unknown values
    // return the trimmed input.
    return when (sportsKey(input)) {
        "full" -> "المباراة كاملة"
        "ft" -> "المباراة كاملة"
        "fulltime" -> "المباراة كاملة"
        "full time" -> "المباراة كاملة"
        "match" -> "المباراة كاملة"
        "regular time" -> "المباراة كاملة"
        "first" -> "الشوط الأول"
        "1st half" -> "الشوط الأول"
        "first half" -> "الشوط الأول"
        "ht" -> "الشوط الأول"
        "1h" -> "الشوط الأول"
        "p1" -> "الشوط الأول"
        "period 1" -> "الشوط الأول"
        "second" -> "الشوط الثاني"
        "second half" -> "الشوط الثاني"
        "2nd half" -> "الشوط الثاني"
        "half 2" -> "الشوط الثاني"
        "half 1" -> "الشوط الأول"
        "2h" -> "الشوط الثاني"
        "p2" -> "الشوط الثاني"
        "period 2" -> "الشوط الثاني"
        "et" -> "الوقت الإضافي"
        "extra time" -> "الوقت الإضافي"
        "penalties" -> "ركلات الترجيح"
        "p0" -> "المباراة كاملة"
        else -> input
    }
}

/*
 * Turns a raw betting-market label into an Arabic display name. The label is trimmed and
 * normalised, then checked against English phrase patterns to detect one match half and one home
 * or away side. Those qualifiers are merged into the Arabic phrase chosen by an ordered `when`,
 * where the first matching branch wins. A label that matches nothing comes back as the trimmed,
 * underscore-free text.
 */
fun arabicMarketName(rawMarket: String?): String {
    // Underscores become spaces so a label such as "first_half_goals" can match the
    // space-separated patterns below.
    val market = rawMarket.orEmpty().trim().replace('_', ' ')
    // A null or blank label falls back to a generic Arabic label instead of an empty string.
    if (market.isBlank()) return "التوصية"
    // Names that already contain Arabic letters are returned unchanged.
    if (market.any { it.code in 0x0600..0x06FF }) return market

    // All pattern checks below run on this key, but the final fallback returns `market`, not
    // `key`.
    val key = sportsKey(market)
    // A half is only recorded when exactly one is mentioned: a key matching both the first-half
    // and second-half patterns leaves `part` null.
    val first = Regex("\\b(first half|1st half|half 1|1h|halftime|half time)\\b").containsMatchIn(key)
    val second = Regex("\\b(second half|2nd half|half 2|2h)\\b").containsMatchIn(key)
    val part = when {
        first && !second -> "الشوط الأول"
        second && !first -> "الشوط الثاني"
        else -> null
    }
    // The side is resolved the same way: a key naming both "team 1" and "team 2" gives a null
    // `team`.
    val home = key.contains("team 1") || key.contains("home team") || key.contains("home to score")
    val away = key.contains("team 2") || key.contains("away team") || key.contains("away to score")
    val team = when {
        home && !away -> "صاحب الأرض"
        away && !home -> "الفريق الضيف"
        else -> null
    }
    // For example, with `part` set to the first half, "النتيجة الصحيحة" becomes "النتيجة الصحيحة
    // في الشوط الأول".
    fun withPart(value: String) = if (part != null) "$value في $part" else value
    val firstTeamScores = Regex("\\b(first team to score|first to score|team to score first|first goal team)\\b").containsMatchIn(key)
    val lastTeamScores = Regex("\\b(last team to score|last to score|team to score last)\\b").containsMatchIn(key)
    val teamScores = Regex("\\b(team [12] to score|home(?: team)? to score|away(?: team)? to score)\\b").containsMatchIn(key)
    val teamTotal = Regex("\\b(team [12] total|home team total|away team total|over under team [12]|team [12] goals|home goals|away goals)\\b").containsMatchIn(key)
    val eachHalf = key.contains("both halves") || key.contains("each half")
    val bothTeamsScore = key.contains("both teams to score") || key.contains("both teams score") || key.contains("btts")
    // Branch order matters. Specific phrases such as "asian handicap", "total corners", "red card"
    // and "shots on target" come before their general forms, so moving a general check upward
    // would hide the specific label.
    return when {
        key.contains("half time full time") || key.contains("ht ft") || key.contains("half full time") -> "نتيجة الشوط الأول ونهاية المباراة"
        firstTeamScores -> withPart("الفريق الذي يسجل الهدف الأول")
        lastTeamScores -> withPart("الفريق الذي يسجل الهدف الأخير")
        // A detected half takes precedence over "each half" wording.
        bothTeamsScore -> part?.let { "هل يسجل كلا الفريقين في $it؟" } ?: if (eachHalf) "هل يسجل كلا الفريقين في كل شوط؟" else "هل يسجل كلا الفريقين؟"
        // This branch needs a single resolved side. "team 1 to score" maps to the home side, while
        // a key naming both sides falls through.
        teamScores && team != null -> if (eachHalf) "هل يسجل $team في كلا الشوطين؟" else part?.let { "هل يسجل $team في $it؟" } ?: "هل يسجل $team؟"
        key.contains("score in both halves") || key.contains("to score in both halves") -> team?.let { "هل يسجل $it في كلا الشوطين؟" } ?: "التسجيل في كلا الشوطين"
        key.contains("win to nil") -> withPart("الفوز دون استقبال أهداف")
        key.contains("clean sheet") -> withPart("الحفاظ على نظافة الشباك")
        key.contains("correct score") || key.contains("exact score") -> withPart("النتيجة الصحيحة")
        key.contains("double chance") || key == "dc" -> withPart("الفرصة المزدوجة")
        key.contains("draw no bet") || key == "dnb" -> withPart("التعادل لا رهان")
        key.contains("asian handicap") -> withPart("الهانديكاب الآسيوي")
        key.contains("handicap") -> withPart("الهانديكاب")
        key.contains("total corners") || key.contains("corners over under") || key.contains("total corner") -> withPart("مجموع الركنيات")
        key.contains("team corners") || key.contains("team 1 corners") || key.contains("team 2 corners") -> withPart("ركنيات الفريق")
        key.contains("corner") -> withPart("الركنيات")
        key.contains("total cards") || key.contains("cards over under") -> withPart("مجموع البطاقات")
        key.contains("yellow card") -> withPart("البطاقات الصفراء")
        key.contains("red card") -> withPart("البطاقات الحمراء")
        key.contains("card") || key.contains("booking") -> withPart("البطاقات")
        key.contains("odd even") -> withPart("فردي أم زوجي")
        key.contains("shots on target") -> withPart("التسديدات على المرمى")
        key.contains("shots") -> withPart("التسديدات")
        key.contains("offsides") -> withPart("التسلل")
        key.contains("fouls") -> withPart("الأخطاء")
        key.contains("penalty") -> withPart("ركلة جزاء")
        key.contains("to qualify") -> "الفريق المتأهل"
        // Without a single side, a team-total key falls through to the generic goal-total branch
        // further down.
        teamTotal && team != null -> "مجموع أهداف $team${part?.let { " في $it" }.orEmpty()}"
        key in setOf("1x2", "match result", "full time result", "result") -> "نتيجة المباراة"
        key in setOf("first half result", "second half result", "half time result", "half time 1x2") -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        // The `endsWith` check catches keys like "2nd half result" that are missing from the exact
        // sets; there `part` is the second half, giving "نتيجة الشوط الثاني".
        key.contains("match result") || key.contains("1x2") || key.endsWith(" result") -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        key.contains("over under") || key.contains("total goals") || key.contains("total goal") ||
            key.contains("goals over under") || key == "total" || key == "goals" || key == "total goals" ->
            part?.let { "مجموع أهداف $it" } ?: "مجموع الأهداف"
        // "winner" and "moneyline" are treated as the match result, narrowed to a half when one
        // was detected.
        key == "winner" || key == "moneyline" -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        else -> market
    }
}

/*
 * Turns a pick's raw selection, market, period and line into display text, with an Arabic path and
 * a plain one. arabicOutcomeName matches the selection and market through sportsKey. It builds a
 * win-to-nil sentence when the market asks for one, and otherwise maps the selection to a short
 * phrase and appends the line. The composable wrappers read LocalAppLanguage, so they must run
 * inside composition, and only "ar" selects the Arabic helpers.
 */
// Arabic sports-name helpers: the outcome translation and the composable wrappers
// that pick the Arabic or the plain text for teams, leagues, countries, markets,
// periods and outcomes.
fun arabicOutcomeName(
    value: String?,
    home: String?,
    away: String?,
    market: String?,
    line: Double?,
    period: String?,
): String {
    // raw keeps the trimmed original text for the over/under branch and the final fallback, while
    // key is used only for matching.
    val raw = value?.trim().orEmpty()
    val key = sportsKey(raw)
    // Blank Arabic team names fall back to generic side labels, so every phrase keeps a subject.
    val homeAr = arabicTeamName(home).ifBlank { "صاحب الأرض" }
    val awayAr = arabicTeamName(away).ifBlank { "الفريق الضيف" }
    val marketKey = sportsKey(market.orEmpty().replace('_', ' '))
    val winToNilMarket = marketKey.contains("win to nil") ||
        marketKey.contains("win without conceding") ||
        marketKey.contains("win without conceding a goal")
    val winToNilTarget = if (winToNilMarket) {
        // Word boundaries let "home team win to nil" name the home side. If the market names both
        // sides or neither, the selection key decides, and an unknown key leaves the target null.
        val isHomeMarket = Regex("\\b(home|team 1|team one)\\b").containsMatchIn(marketKey)
        val isAwayMarket = Regex("\\b(away|team 2|team two)\\b").containsMatchIn(marketKey)
        when {
            isHomeMarket && !isAwayMarket -> homeAr
            isAwayMarket && !isHomeMarket -> awayAr
            key in setOf("1", "home", "home team", "team 1", "home win") -> homeAr
            key in setOf("2", "away", "away team", "team 2", "away win") -> awayAr
            else -> null
        }
    } else null
    // Win-to-nil selections get a full sentence; other selections fall through to the plain mapping.
    if (winToNilTarget != null) {
        // The market text is searched with the period, so a half named in either counts. If both
        // halves or neither match, no half suffix is added.
        val periodKey = "$marketKey ${sportsKey(period.orEmpty())}"
        val isFirstHalf = Regex("\\b(first half|1st half|half 1|1h|ht|p1)\\b").containsMatchIn(periodKey)
        val isSecondHalf = Regex("\\b(second half|2nd half|half 2|2h|p2)\\b").containsMatchIn(periodKey)
        val conditionAr = when {
            isFirstHalf && !isSecondHalf -> " في الشوط الأول"
            isSecondHalf && !isFirstHalf -> " في الشوط الثاني"
            else -> ""
        }
        when {
            // Any other selection, such as a draw, falls through to the plain mapping below.
            key in setOf("no", "n", "false") -> return "لا يفوز $winToNilTarget دون استقبال هدف$conditionAr"
            key in setOf("yes", "y", "true", "1", "home", "home team", "team 1", "home win",
                         "2", "away", "away team", "team 2", "away win") -> return "فوز $winToNilTarget دون استقبال هدف$conditionAr"
        }
    }
    val base = when (key) {
        "1", "1st", "home", "home team", "home win", "team 1" -> homeAr
        "2", "away", "away team", "away win", "team 2" -> awayAr
        "home or away", "12" -> "${homeAr} أو ${awayAr}"
        "home or draw", "home draw", "1x" -> "${homeAr} أو التعادل"
        "away or draw", "draw or away", "x2" -> "التعادل أو ${awayAr}"
        "no", "n", "false" -> "لا"
        "o", "over", "more" -> "أكثر من"
        "u", "under", "less" -> "أقل من"
        "x", "draw", "tie" -> "تعادل"
        "y", "yes", "true" -> "نعم"
        "odd" -> "فردي"
        "even" -> "زوجي"
        "none", "neither", "no goal" -> "لا أحد"
        else -> when {
            // The number is taken from raw, so "Over 2.5" keeps 2.5 exactly as written.
            key.startsWith("over ") || key.startsWith("under ") -> {
                val word = if (key.startsWith("over ")) "أكثر من" else "أقل من"
                "$word ${raw.substringAfter(' ').trim()}"
            }
            key == "both" -> "كلاهما"
            // The blank check stops an empty selection key from matching an absent team.
            key == sportsKey(home.orEmpty()) && !home.isNullOrBlank() -> homeAr
            key == sportsKey(away.orEmpty()) && !away.isNullOrBlank() -> awayAr
            else -> raw
        }
    }
    val lineText = line?.let {
        // Whole lines drop the decimal, so 2.0 prints as 2. Only positive handicap lines gain a
        // plus sign.
        val n = if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()
        val signed = if (it > 0.0 && sportsKey(market.orEmpty()).contains("handicap")) "+$n" else n
        if (Regex("(?<![0-9.])${Regex.escape(n)}(?![0-9.])").containsMatchIn(base)) "" else " $signed"
    }.orEmpty()
    return "$base$lineText"
}

@Composable
fun displayTeam(name: String?): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicTeamName(name) else name ?: ""
}

@Composable
fun displayLeague(name: String?, country: String? = null): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicLeagueName(name, country) else name ?: ""
}

@Composable
fun displayCountry(name: String?): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicCountryName(name) else name ?: ""
}

/**
 * Outside Arabic, underscores become spaces, as in displayPeriod.
 */
@Composable
fun displayMarket(rawMarket: String?): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicMarketName(rawMarket) else rawMarket.orEmpty().replace('_', ' ')
}

@Composable
fun displayProperName(name: String?): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicProperName(name) else name ?: ""
}

@Composable
fun displayPeriod(value: String?): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") arabicPeriodName(value) else value.orEmpty().replace('_', ' ')
}

/**
 * Translate a pick's selection for display. For other languages returns the raw
 * selection with the line appended, unless the selection already contains it.
 */
@Composable
fun displayOutcome(
    selection: String?,
    home: String? = null,
    away: String? = null,
    market: String? = null,
    line: Double? = null,
    period: String? = null,
): String {
    val lang = LocalAppLanguage.current
    return if (lang == "ar") {
        arabicOutcomeName(selection, home, away, market, line, period)
    } else {
        val raw = selection.orEmpty()
        raw + (line?.let { l -> if (raw.contains(l.toString())) "" else " $l" }.orEmpty())
    }
}
