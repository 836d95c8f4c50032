/*
 * Turns Arabic UI text into the app's current language inside Compose. localText uses the Arabic
 * string itself as the lookup key and reads the language code from LocalAppLanguage. It first
 * looks in webStrings, whose lists hold one translation per supported code. Keys not found there
 * go through an English stage, taken from webLongCopy or else extraEnglish, and may then be
 * swapped for a per-language rendering from webFallbackTranslations. The four tables are read-only
 * maps built once and shared by every call, and for "ar" the untouched key is always what comes
 * back.
 */
package com.alratec.picks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the language code that localText reads. With no provider above the caller it yields "ar",
 * so text shows as the untranslated key. localText acts only on the codes "ar", "en", "fr", "ru",
 * "tr" and "hi". The value is compared as an exact, case-sensitive string, so "EN" or "en-US"
 * behaves like any unknown code. Because this is a static local, providing a new value recomposes
 * the whole subtree under the provider, not only the places that read it.
 */
val LocalAppLanguage: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "ar" }

/**
 * Returns the display text for an Arabic source string. It is composable only so that it can read
 * LocalAppLanguage, so it must be called during composition, for example while building a Text
 * argument; non-composable code cannot call it. The result is never null. When nothing matches,
 * the Arabic input itself is returned, so a missing translation shows Arabic rather than an empty
 * label or an exception. Callers pass the exact Arabic wording used as a table key.
 */
@Composable
fun localText(ar: String): String {
    // Read on each call, so the language in effect at the call site decides the result. A nested
    // provider can therefore give one part of the screen a different language from the rest.
    val language = LocalAppLanguage.current
    // The lookup is an exact string match, including whitespace and punctuation. For example, "
    // يوم" with a leading space hits this table and in "fr" gives " jours", keeping the space for
    // joining after a number. "يوم" without the space misses here, reaches extraEnglish as "days",
    // and becomes "jours" through the French fallback map. A null here only means this table lacks
    // the key; other tables may still have it.
    val values = webStrings[ar]
    // Keys absent from webStrings take the English-stage path below. Keys present here never reach
    // webLongCopy, extraEnglish or webFallbackTranslations, whatever the language. Example: "فوز"
    // in "fr" comes straight from its list as "Gagné".
    if (values == null) {
        // Not in the per-language table: use the English copy, translated when the language has a fallback entry
        if (language == "ar") return ar
        // webLongCopy is searched before extraEnglish, so a key present in both resolves to the
        // webLongCopy value. When neither table has the key, the Elvis chain returns the Arabic
        // key for every language, including "en". Example: "أو" with "tr" finds "or" in
        // extraEnglish and continues to the next line. An Arabic phrase listed in no table returns
        // itself, so it is shown in Arabic even for a non-Arabic language.
        val english = webLongCopy[ar] ?: extraEnglish[ar] ?: return ar
        // The inner map is keyed by the English text, so the English produced above must match one
        // of its keys exactly. Example: "خاسرة" in "fr" gives "Lost" from extraEnglish, then
        // "Perdu". "ملغاة" in "ru" gives "Void"; the Russian map lacks that key, so "Void" is
        // returned. "en" has no entry in webFallbackTranslations, so the safe call yields null and
        // the English text is returned as it is. The same happens for any other code without an
        // entry.
        return webFallbackTranslations[language]?.get(english) ?: english
    }
    // Picks a slot by fixed position: 0 is en, 1 is fr, 2 is ru, 3 is tr and 4 is hi. Any other
    // code, including "ar" and unknown codes, returns the Arabic key. Each list must keep this
    // order and hold at least five entries, since values[4] on a shorter list throws
    // IndexOutOfBoundsException when the language is "hi". Example: "تحديث" with "ru" yields
    // values[2], "Обновить". With "hi" it yields values[4].
    return when (language) {
        "en" -> values[0]
        "fr" -> values[1]
        "ru" -> values[2]
        "tr" -> values[3]
        "hi" -> values[4]
        else -> ar
    }
}

/**
 * Main table: Arabic source text mapped to five translations, in the order that the when in
 * localText indexes. Keys are matched exactly, so close Arabic phrasings such as "الرئيسية" and
 * "الصفحة الرئيسية" are separate entries, each with its own row. Adding a language means adding a
 * slot to every list and a branch to the when. Inserting a slot in the middle shifts every later
 * index. If a key is repeated, mapOf keeps only the later pair. localText returns whatever the
 * chosen slot holds.
 */
private val webStrings = mapOf(
    " يوم" to listOf(" days", " jours", " days", " days", " days"),
    "أدخل بريد حسابك وسيصل طلب الاستعادة إلى الإدارة." to listOf("Enter your account email and a recovery request will be sent to the administrator.", "Enter your account email and a recovery request will be sent to the administrator.", "Enter your account email and a recovery request will be sent to the administrator.", "Enter your account email and a recovery request will be sent to the administrator.", "Enter your account email and a recovery request will be sent to the administrator."),
    "أدخل مرجع التحويل، وأضف ملاحظة فقط إذا احتجت." to listOf("Enter the transfer reference and add a note only if needed.", "Saisissez la référence du transfert et ajoutez une note si nécessaire.", "Enter the transfer reference and add a note only if needed.", "Enter the transfer reference and add a note only if needed.", "Enter the transfer reference and add a note only if needed."),
    "أسبوعي" to listOf("Weekly", "Weekly", "Weekly", "Weekly", "Weekly"),
    "أضف أي تفاصيل إضافية هنا…" to listOf("Add any extra details here…", "Ajoutez ici tout détail supplémentaire…", "Add any extra details here…", "Add any extra details here…", "Add any extra details here…"),
    "أفضل Odds هذا الأسبوع" to listOf("best odds this week", "best odds this week", "best odds this week", "best odds this week", "best odds this week"),
    "أقل" to listOf("Under", "Under", "Under", "Under", "Under"),
    "أكثر" to listOf("Over", "Over", "Over", "Over", "Over"),
    "أكمل بيانات العملية" to listOf("Complete the transaction details", "Complétez les détails", "Complete the transaction details", "Complete the transaction details", "Complete the transaction details"),
    "إرسال طلب الاستعادة" to listOf("Send recovery request", "Send recovery request", "Send recovery request", "Send recovery request", "Send recovery request"),
    "إرسال طلب الاشتراك" to listOf("Submit subscription request", "Envoyer la demande", "Submit subscription request", "Submit subscription request", "Submit subscription request"),
    "إعادة المحاولة" to listOf("Try again", "Try again", "Try again", "Try again", "Try again"),
    "تحديث" to listOf("Refresh", "Actualiser", "Обновить", "Yenile", "रीफ़्रेश"),
    "اسحب للتحديث" to listOf("Pull to refresh", "Tirez pour actualiser", "Потяните для обновления", "Yenilemek için çekin", "रीफ़्रेश करने के लिए खींचें"),
    "اترك للتحديث" to listOf("Release to refresh", "Relâchez pour actualiser", "Отпустите для обновления", "Yenilemek için bırakın", "रीफ़्रेश करने के लिए छोड़ें"),
    "جارٍ تحديث البيانات…" to listOf("Updating…", "Actualisation…", "Обновление…", "Güncelleniyor…", "अपडेट हो रहा है…"),
    "تم التحديث" to listOf("Up to date", "À jour", "Обновлено", "Güncellendi", "अपडेट हो गया"),
    "تعذر التحديث" to listOf("Could not update", "Échec de l’actualisation", "Не удалось обновить", "Güncellenemedi", "अपडेट नहीं हो सका"),
    "إلغاء" to listOf("Cancel", "Cancel", "Cancel", "Cancel", "Cancel"),
    "اختر يوم المباراة" to listOf("Choose a match day", "Choisir un jour de match", "Choose a match day", "Choose a match day", "Choose a match day"),
    "الشهر السابق" to listOf("Previous month", "Mois précédent", "Previous month", "Previous month", "Previous month"),
    "الشهر التالي" to listOf("Next month", "Mois suivant", "Next month", "Next month", "Next month"),
    "إغلاق" to listOf("Close", "Fermer", "Close", "Close", "Close"),
    "افتح التقويم" to listOf("Open calendar", "Ouvrir le calendrier", "Open calendar", "Open calendar", "Open calendar"),
    "لا توجد توصيات منشورة لهذا اليوم" to listOf("No picks published for this day", "Aucun pronostic publié pour ce jour", "No picks published for this day", "No picks published for this day", "No picks published for this day"),
    "اسحب شريط الأيام أو اختر تاريخًا آخر من التقويم." to listOf("Swipe through days or choose another date from the calendar.", "Faites défiler les jours ou choisissez une autre date.", "Swipe through days or choose another date from the calendar.", "Swipe through days or choose another date from the calendar.", "Swipe through days or choose another date from the calendar."),
    "لا توجد توصيات لمباريات اليوم. تصفّح الأيام الأخرى من صفحة التوصيات." to listOf("No picks for today's matches. Browse other days in Picks.", "Aucun pronostic pour les matchs du jour. Consultez les autres jours.", "No picks for today's matches. Browse other days in Picks.", "No picks for today's matches. Browse other days in Picks.", "No picks for today's matches. Browse other days in Picks."),
    "إنشاء الحساب" to listOf("Create account", "Create account", "Create account", "Create account", "Create account"),
    "إنشاء حساب" to listOf("Create account", "Create account", "Create account", "Create account", "Create account"),
    "اختر اسمك المستعار" to listOf("Choose your nickname", "Choose your nickname", "Choose your nickname", "Choose your nickname", "Choose your nickname"),
    "اختر الطريقة المناسبة لك لعرض بيانات التحويل والمبلغ." to listOf("Select a method to reveal its transfer details and amount.", "Sélectionnez un mode pour afficher les détails du transfert.", "Select a method to reveal its transfer details and amount.", "Select a method to reveal its transfer details and amount.", "Select a method to reveal its transfer details and amount."),
    "اختر توقعاتك" to listOf("Choose your picks", "Choose your picks", "Choose your picks", "Choose your picks", "Choose your picks"),
    "اختر وسيلة الدفع" to listOf("Choose a payment method", "Choisissez un mode de paiement", "Choose a payment method", "Choose a payment method", "Choose a payment method"),
    "اختيارك المثبت" to listOf("Your locked pick", "Your locked pick", "Your locked pick", "Your locked pick", "Your locked pick"),
    "ادخل المسابقة الحالية" to listOf("Enter current competition", "Enter current competition", "Enter current competition", "Enter current competition", "Enter current competition"),
    "ارتقِ بتجربتك." to listOf("Elevate your experience.", "Passez au niveau supérieur.", "Elevate your experience.", "Elevate your experience.", "Elevate your experience."),
    "ارجع إلى اختياراتك المحفوظة" to listOf("Return to picks you saved", "Return to picks you saved", "Return to picks you saved", "Return to picks you saved", "Return to picks you saved"),
    "استخدم مفتاحك المجاني لفتحها" to listOf("Use your free key to unlock it", "Use your free key to unlock it", "Use your free key to unlock it", "Use your free key to unlock it", "Use your free key to unlock it"),
    "استعادة الحساب" to listOf("ACCOUNT RECOVERY", "ACCOUNT RECOVERY", "ACCOUNT RECOVERY", "ACCOUNT RECOVERY", "ACCOUNT RECOVERY"),
    "افتح ما وراء القفل" to listOf("Unlock what is behind the lock", "Unlock what is behind the lock", "Unlock what is behind the lock", "Unlock what is behind the lock", "Unlock what is behind the lock"),
    "اكتشف PREMIUM" to listOf("Explore PREMIUM", "Explore PREMIUM", "Explore PREMIUM", "Explore PREMIUM", "Explore PREMIUM"),
    "الأسبوع" to listOf("Week", "Week", "Week", "Week", "Week"),
    "الأمان" to listOf("Security", "Sécurité", "Безопасность", "Güvenlik", "सुरक्षा"),
    "الأمان وكلمة المرور" to listOf("Security & password", "Security & password", "Security & password", "Security & password", "Security & password"),
    "الإشعارات" to listOf("Notifications", "Notifications", "Notifications", "Notifications", "Notifications"),
    "الإصدار ومعلومات التطبيق" to listOf("Version and app information", "Version and app information", "Version and app information", "Version and app information", "Version and app information"),
    "الاسم المستعار" to listOf("Nickname", "Nickname", "Nickname", "Nickname", "Nickname"),
    "الاسم يجب أن يكون بين 3 و24 حرفًا ومن دون رموز خاصة." to listOf("Nickname must be 3–24 characters without special symbols.", "Nickname must be 3–24 characters without special symbols.", "Nickname must be 3–24 characters without special symbols.", "Nickname must be 3–24 characters without special symbols.", "Nickname must be 3–24 characters without special symbols."),
    "الاشتراك في PREMIUM" to listOf("Get PREMIUM", "Get PREMIUM", "Get PREMIUM", "Get PREMIUM", "Get PREMIUM"),
    "البداية" to listOf("Starts", "Starts", "Starts", "Starts", "Starts"),
    "الترتيب المباشر" to listOf("Live leaderboard", "Live leaderboard", "Live leaderboard", "Live leaderboard", "Live leaderboard"),
    "التوصيات" to listOf("Picks", "Pronostics", "Прогнозы", "Tahminler", "पिक्स"),
    "التوصيات المجانية" to listOf("Free picks", "Free picks", "Free picks", "Free picks", "Free picks"),
    "التوصيات المحفوظة" to listOf("Saved picks", "Saved picks", "Saved picks", "Saved picks", "Saved picks"),
    "الجولات السابقة" to listOf("Previous rounds", "Previous rounds", "Previous rounds", "Previous rounds", "Previous rounds"),
    "الجولة القادمة قيد التجهيز." to listOf("The next round is being prepared.", "The next round is being prepared.", "The next round is being prepared.", "The next round is being prepared.", "The next round is being prepared."),
    "الحساب" to listOf("ACCOUNT", "ACCOUNT", "ACCOUNT", "ACCOUNT", "ACCOUNT"),
    "الخصوصية" to listOf("Privacy", "Confidentialité", "Конфиденциальность", "Gizlilik", "गोपनीयता"),
    "الخطة الحالية" to listOf("Current plan", "Current plan", "Current plan", "Current plan", "Current plan"),
    "الدعم والملاحظات" to listOf("Support and feedback", "Support and feedback", "Support and feedback", "Support and feedback", "Support and feedback"),
    "الدعم، معلومات التطبيق والسياسات في مكان واحد." to listOf("Support, app information and policies in one place.", "Support, app information and policies in one place.", "Support, app information and policies in one place.", "Support, app information and policies in one place.", "Support, app information and policies in one place."),
    "الرئيسية" to listOf("Home", "Accueil", "Главная", "Ana Sayfa", "होम"),
    "السجل يبقى متاحًا دائمًا" to listOf("History always available", "History always available", "History always available", "History always available", "History always available"),
    "السوق والخيار مخفيان" to listOf("Market and selection are hidden", "Market and selection are hidden", "Market and selection are hidden", "Market and selection are hidden", "Market and selection are hidden"),
    "السوق والخيار مخفيان حتى الاشتراك" to listOf("Market and selection stay hidden until subscription", "Market and selection stay hidden until subscription", "Market and selection stay hidden until subscription", "Market and selection stay hidden until subscription", "Market and selection stay hidden until subscription"),
    "الشروط" to listOf("Terms", "Conditions", "Условия", "Koşullar", "शर्तें"),
    "الشروط والاستخدام المسؤول" to listOf("Terms & responsible use", "Terms & responsible use", "Terms & responsible use", "Terms & responsible use", "Terms & responsible use"),
    "الشهر" to listOf("Month", "Month", "Month", "Month", "Month"),
    "الصفحة الرئيسية" to listOf("Home", "Accueil", "Главная", "Ana Sayfa", "होम"),
    "العامة" to listOf("Overall", "Overall", "Overall", "Overall", "Overall"),
    "العضوية" to listOf("Membership", "Membership", "Membership", "Membership", "Membership"),
    "العضوية والدفع" to listOf("Membership & payment", "Membership & payment", "Membership & payment", "Membership & payment", "Membership & payment"),
    "العودة إلى تسجيل الدخول" to listOf("Back to sign in", "Back to sign in", "Back to sign in", "Back to sign in", "Back to sign in"),
    "العودة لتسجيل الدخول" to listOf("Back to sign in", "Back to sign in", "Back to sign in", "Back to sign in", "Back to sign in"),
    "المباريات والبطولات" to listOf("Matches & competitions", "Matches & competitions", "Matches & competitions", "Matches & competitions", "Matches & competitions"),
    "المبلغ المطلوب" to listOf("Amount due", "Montant dû", "Amount due", "Amount due", "Amount due"),
    "المتبقي اليوم" to listOf("Remaining today", "Remaining today", "Remaining today", "Remaining today", "Remaining today"),
    "المحفوظات" to listOf("Saved", "Saved", "Saved", "Saved", "Saved"),
    "المحفوظة" to listOf("Saved", "Saved", "Saved", "Saved", "Saved"),
    "المزيد" to listOf("More", "Plus", "Ещё", "Daha Fazla", "अधिक"),
    "المسابقة" to listOf("Competition", "Competition", "Competition", "Competition", "Competition"),
    "المسابقة الأسبوعية" to listOf("Weekly competition", "Weekly competition", "Weekly competition", "Weekly competition", "Weekly competition"),
    "المسابقة قيد الاختبار حاليًا وستفتح للجميع قريبًا." to listOf("The competition is currently being tested and will open to everyone soon.", "The competition is currently being tested and will open to everyone soon.", "The competition is currently being tested and will open to everyone soon.", "The competition is currently being tested and will open to everyone soon.", "The competition is currently being tested and will open to everyone soon."),
    "المسابقة متوقفة حاليًا وستعود بجولة جديدة." to listOf("Competition is currently paused and will return with a new round.", "Competition is currently paused and will return with a new round.", "Competition is currently paused and will return with a new round.", "Competition is currently paused and will return with a new round.", "Competition is currently paused and will return with a new round."),
    "النتائج" to listOf("Results", "Résultats", "Результаты", "Sonuçlar", "परिणाम"),
    "النقاط" to listOf("Points", "Points", "Points", "Points", "Points"),
    "النهاية" to listOf("Ends", "Ends", "Ends", "Ends", "Ends"),
    "اليوم" to listOf("Today", "Today", "Today", "Today", "Today"),
    "بدأت المباراة — أُغلق التوقع" to listOf("Match started — picks locked", "Match started — picks locked", "Match started — picks locked", "Match started — picks locked", "Match started — picks locked"),
    "بيانات التحويل" to listOf("Transfer details", "Détails du transfert", "Transfer details", "Transfer details", "Transfer details"),
    "تأكيد كلمة المرور" to listOf("Confirm password", "Confirm password", "Confirm password", "Confirm password", "Confirm password"),
    "تثبيت الاسم" to listOf("Confirm nickname", "Confirm nickname", "Confirm nickname", "Confirm nickname", "Confirm nickname"),
    "تثبيت التوقع" to listOf("Confirm pick", "Confirm pick", "Confirm pick", "Confirm pick", "Confirm pick"),
    "تسجيل الخروج" to listOf("Sign out", "Sign out", "Sign out", "Sign out", "Sign out"),
    "تسجيل الدخول" to listOf("Sign in", "Connexion", "Войти", "Giriş", "साइन इन"),
    "تعادل" to listOf("Draw", "Draw", "Draw", "Draw", "Draw"),
    "تعذر تثبيت الاسم. اختر اسمًا آخر." to listOf("Could not lock this nickname. Choose another.", "Could not lock this nickname. Choose another.", "Could not lock this nickname. Choose another.", "Could not lock this nickname. Choose another.", "Could not lock this nickname. Choose another."),
    "تغيير المظهر" to listOf("Change theme", "Change theme", "Change theme", "Change theme", "Change theme"),
    "تغيير كلمة المرور وإعدادات الدخول" to listOf("Password and sign-in settings", "Password and sign-in settings", "Password and sign-in settings", "Password and sign-in settings", "Password and sign-in settings"),
    "تم استخدام مفتاحك المجاني" to listOf("Your free key has been used", "Your free key has been used", "Your free key has been used", "Your free key has been used", "Your free key has been used"),
    "تم استلام طلبك" to listOf("Request received", "Demande reçue", "Request received", "Request received", "Request received"),
    "تم النسخ" to listOf("Copied", "Copié", "Copied", "Copied", "Copied"),
    "تنتهي" to listOf("Expires", "Expires", "Expires", "Expires", "Expires"),
    "تواصل" to listOf("Contact", "Contact", "Контакты", "İletişim", "संपर्क"),
    "تواصل معنا" to listOf("Contact us", "Contact us", "Contact us", "Contact us", "Contact us"),
    "توصية" to listOf("picks", "pronostics", "прогнозы", "tahmin", "पिक्स"),
    "توصية PREMIUM" to listOf("PREMIUM Pick", "PREMIUM Pick", "PREMIUM Pick", "PREMIUM Pick", "PREMIUM Pick"),
    "توصية رابحة" to listOf("Winning pick", "Winning pick", "Winning pick", "Winning pick", "Winning pick"),
    "توصية مقفلة الآن" to listOf("locked now", "locked now", "locked now", "locked now", "locked now"),
    "توقع Premium مقفل" to listOf("Locked Premium pick", "Locked Premium pick", "Locked Premium pick", "Locked Premium pick", "Locked Premium pick"),
    "توقع الأسبوع" to listOf("PICK OF THE WEEK", "PICK OF THE WEEK", "PICK OF THE WEEK", "PICK OF THE WEEK", "PICK OF THE WEEK"),
    "توقعات اليوم" to listOf("Today’s picks", "Today’s picks", "Today’s picks", "Today’s picks", "Today’s picks"),
    "توقعك الحالي" to listOf("Current pick", "Current pick", "Current pick", "Current pick", "Current pick"),
    "جارٍ التحميل…" to listOf("Loading…", "Loading…", "Loading…", "Loading…", "Loading…"),
    "جميع الحقوق محفوظة" to listOf("All rights reserved", "Tous droits réservés", "All rights reserved", "All rights reserved", "All rights reserved"),
    "حساب جديد" to listOf("NEW ACCOUNT", "NEW ACCOUNT", "NEW ACCOUNT", "NEW ACCOUNT", "NEW ACCOUNT"),
    "حسابك والخدمات" to listOf("Your account & services", "Your account & services", "Your account & services", "Your account & services", "Your account & services"),
    "حسابي" to listOf("Account", "Compte", "Аккаунт", "Hesabım", "खाता"),
    "حفظ التوصية" to listOf("Save pick", "Save pick", "Save pick", "Save pick", "Save pick"),
    "حفظ تعديل التوقع" to listOf("Save pick change", "Save pick change", "Save pick change", "Save pick change", "Save pick change"),
    "حول Octopus Picks" to listOf("About Octopus Picks", "About Octopus Picks", "About Octopus Picks", "About Octopus Picks", "About Octopus Picks"),
    "حول التطبيق" to listOf("About the app", "About the app", "About the app", "About the app", "About the app"),
    "خسارة" to listOf("Lost", "Perdu", "Проигрыш", "Kaybetti", "हारा"),
    "خيار" to listOf("Option", "Option", "Option", "Option", "Option"),
    "دخول" to listOf("Sign in", "Connexion", "Войти", "Giriş", "साइन इन"),
    "رابحة" to listOf("WON", "WON", "WON", "WON", "WON"),
    "رابحة فاتتك هذا الأسبوع" to listOf("wins missed this week", "wins missed this week", "wins missed this week", "wins missed this week", "wins missed this week"),
    "رجوع" to listOf("Back", "Back", "Back", "Back", "Back"),
    "رقم العملية / المرجع" to listOf("Transaction / reference ID", "Référence de transaction", "Номер операции / ссылка", "İşlem / referans no", "लेनदेन / संदर्भ आईडी"),
    "سجل النتائج" to listOf("Results history", "Results history", "Results history", "Results history", "Results history"),
    "سلسلة رابحة حالية" to listOf("current win streak", "current win streak", "current win streak", "current win streak", "current win streak"),
    "سياسة الخصوصية" to listOf("Privacy policy", "Privacy policy", "Privacy policy", "Privacy policy", "Privacy policy"),
    "شاهد كل توصيات Premium والأسواق والخيارات فور نشرها." to listOf("See every Premium market and selection as soon as it is published.", "See every Premium market and selection as soon as it is published.", "See every Premium market and selection as soon as it is published.", "See every Premium market and selection as soon as it is published.", "See every Premium market and selection as soon as it is published."),
    "شروط استخدام الخدمة" to listOf("Service terms", "Service terms", "Service terms", "Service terms", "Service terms"),
    "شهري" to listOf("Monthly", "Monthly", "Monthly", "Monthly", "Monthly"),
    "طلب الاشتراك محفوظ حاليًا. ستصلك رسالة داخل حسابك عند تغير حالة العضوية." to listOf("Your subscription request is saved. You’ll receive an in-app notification when your membership status changes.", "Votre demande est enregistrée. Une notification apparaîtra dans votre compte lors d’un changement de statut.", "Your subscription request is saved. You’ll receive an in-app notification when your membership status changes.", "Your subscription request is saved. You’ll receive an in-app notification when your membership status changes.", "Your subscription request is saved. You’ll receive an in-app notification when your membership status changes."),
    "عام" to listOf("All time", "All time", "All time", "All time", "All time"),
    "عضوية Premium واحدة · وصول كامل" to listOf("One Premium membership · Full access", "Un abonnement Premium · Accès complet", "One Premium membership · Full access", "One Premium membership · Full access", "One Premium membership · Full access"),
    "عن التطبيق" to listOf("About the app", "About the app", "About the app", "About the app", "About the app"),
    "فتح هذه التوصية" to listOf("Unlock this pick", "Unlock this pick", "Unlock this pick", "Unlock this pick", "Unlock this pick"),
    "فوز" to listOf("Won", "Gagné", "Выигрыш", "Kazandı", "जीता"),
    "قائمة اللغات" to listOf("Languages", "Languages", "Languages", "Languages", "Languages"),
    "قريبًا" to listOf("Coming Soon", "Coming Soon", "Coming Soon", "Coming Soon", "Coming Soon"),
    "قريبًا · استعرض الجولات السابقة" to listOf("Coming soon · browse previous rounds", "Coming soon · browse previous rounds", "Coming soon · browse previous rounds", "Coming soon · browse previous rounds", "Coming soon · browse previous rounds"),
    "قنوات التواصل" to listOf("Support channels", "Support channels", "Support channels", "Support channels", "Support channels"),
    "كل التوصيات" to listOf("All picks", "All picks", "All picks", "All picks", "All picks"),
    "كل مباراة تُقفل تلقائيًا عند وقت بدايتها." to listOf("Each match locks automatically at kickoff.", "Each match locks automatically at kickoff.", "Each match locks automatically at kickoff.", "Each match locks automatically at kickoff.", "Each match locks automatically at kickoff."),
    "كلمة المرور" to listOf("Password", "Password", "Password", "Password", "Password"),
    "كيف تعمل المسابقة؟" to listOf("How does the competition work?", "How does the competition work?", "How does the competition work?", "How does the competition work?", "How does the competition work?"),
    "كيف نتعامل مع بيانات الحساب" to listOf("How account data is handled", "How account data is handled", "How account data is handled", "How account data is handled", "How account data is handled"),
    "لا" to listOf("No", "No", "No", "No", "No"),
    "لا توجد أسواق مسعّرة لهذه المباراة" to listOf("No priced markets for this match", "No priced markets for this match", "No priced markets for this match", "No priced markets for this match", "No priced markets for this match"),
    "لا توجد إشعارات بعد." to listOf("No notifications yet.", "No notifications yet.", "No notifications yet.", "No notifications yet.", "No notifications yet."),
    "لا توجد بيانات" to listOf("No data available", "No data available", "No data available", "No data available", "No data available"),
    "لا توجد توصيات نشطة." to listOf("No active picks.", "Aucun pronostic actif.", "No active picks.", "No active picks.", "No active picks."),
    "لا توجد جولات سابقة بعد." to listOf("No previous rounds yet.", "No previous rounds yet.", "No previous rounds yet.", "No previous rounds yet.", "No previous rounds yet."),
    "لا توجد قنوات تواصل منشورة حاليًا." to listOf("No support channels are published yet.", "No support channels are published yet.", "No support channels are published yet.", "No support channels are published yet.", "No support channels are published yet."),
    "لا توجد مباريات منشورة حاليًا." to listOf("No published matches right now.", "No published matches right now.", "No published matches right now.", "No published matches right now.", "No published matches right now."),
    "لا توجد نتائج في هذه الفترة." to listOf("No results in this period.", "No results in this period.", "No results in this period.", "No results in this period.", "No results in this period."),
    "لا يوجد ترتيب بعد." to listOf("No ranking yet.", "No ranking yet.", "No ranking yet.", "No ranking yet.", "No ranking yet."),
    "لا يوجد ترتيب محفوظ لهذه الجولة." to listOf("No saved ranking for this round.", "No saved ranking for this round.", "No saved ranking for this round.", "No saved ranking for this round.", "No saved ranking for this round."),
    "لديك حساب؟" to listOf("Already have an account?", "Already have an account?", "Already have an account?", "Already have an account?", "Already have an account?"),
    "لديك معاينة مجانية واحدة طوال عمر الحساب. هل تريد استخدامها لفتح هذه التوصية بشكل دائم؟" to listOf("You have one free preview for the lifetime of this account. Use it to unlock this pick permanently?", "You have one free preview for the lifetime of this account. Use it to unlock this pick permanently?", "You have one free preview for the lifetime of this account. Use it to unlock this pick permanently?", "You have one free preview for the lifetime of this account. Use it to unlock this pick permanently?", "You have one free preview for the lifetime of this account. Use it to unlock this pick permanently?"),
    "لديك مفتاح Premium مجاني واحد — اختر التوصية التي تريد فتحها" to listOf("You have one free Premium key — choose the pick you want to unlock", "You have one free Premium key — choose the pick you want to unlock", "You have one free Premium key — choose the pick you want to unlock", "You have one free Premium key — choose the pick you want to unlock", "You have one free Premium key — choose the pick you want to unlock"),
    "لقد استخدمت معاينتك المجانية. اشترك في PREMIUM للوصول إلى جميع التوصيات المدفوعة." to listOf("You have used your free preview. Subscribe to PREMIUM to unlock all premium picks.", "You have used your free preview. Subscribe to PREMIUM to unlock all premium picks.", "You have used your free preview. Subscribe to PREMIUM to unlock all premium picks.", "You have used your free preview. Subscribe to PREMIUM to unlock all premium picks.", "You have used your free preview. Subscribe to PREMIUM to unlock all premium picks."),
    "للدعم، الحساب والعضوية أو الملاحظات." to listOf("For support, account, membership or feedback.", "For support, account, membership or feedback.", "For support, account, membership or feedback.", "For support, account, membership or feedback.", "For support, account, membership or feedback."),
    "لم تحفظ أي توصية بعد." to listOf("No saved picks yet.", "No saved picks yet.", "No saved picks yet.", "No saved picks yet.", "No saved picks yet."),
    "لم تُضف مباريات إلى الجولة بعد." to listOf("No matches added to this round yet.", "No matches added to this round yet.", "No matches added to this round yet.", "No matches added to this round yet.", "No matches added to this round yet."),
    "ليس لديك حساب؟" to listOf("New here?", "New here?", "New here?", "New here?", "New here?"),
    "مباراة" to listOf("matches", "matchs", "матчи", "maç", "मैच"),
    "مباريات" to listOf("Matches", "Matches", "Matches", "Matches", "Matches"),
    "مباريات اليوم" to listOf("Today’s matches", "Today’s matches", "Today’s matches", "Today’s matches", "Today’s matches"),
    "متاحة لك" to listOf("Available picks", "Available picks", "Available picks", "Available picks", "Available picks"),
    "متسابق" to listOf("Player", "Player", "Player", "Player", "Player"),
    "مرحبًا بعودتك" to listOf("WELCOME BACK", "WELCOME BACK", "WELCOME BACK", "WELCOME BACK", "WELCOME BACK"),
    "معاينة PREMIUM المجانية" to listOf("Free PREMIUM Preview", "Free PREMIUM Preview", "Free PREMIUM Preview", "Free PREMIUM Preview", "Free PREMIUM Preview"),
    "معاينة مجانية" to listOf("Free preview", "Free preview", "Free preview", "Free preview", "Free preview"),
    "ملاحظة اختيارية" to listOf("Optional note", "Note facultative", "Optional note", "Optional note", "Optional note"),
    "ملخص اليوم" to listOf("Today at a glance", "Today at a glance", "Today at a glance", "Today at a glance", "Today at a glance"),
    "منصة رقمية لعرض معلومات المباريات والتوصيات الرياضية ونتائجها ضمن تجربة منظمة وسهلة الاستخدام. يتيح التطبيق الوصول إلى المحتوى المجاني ومحتوى Premium وفق نوع العضوية." to listOf("A digital platform for viewing match information, sports picks and their results in a clear, organized experience. The app provides access to free and Premium content according to membership type.", "A digital platform for viewing match information, sports picks and their results in a clear, organized experience. The app provides access to free and Premium content according to membership type.", "A digital platform for viewing match information, sports picks and their results in a clear, organized experience. The app provides access to free and Premium content according to membership type.", "A digital platform for viewing match information, sports picks and their results in a clear, organized experience. The app provides access to free and Premium content according to membership type.", "A digital platform for viewing match information, sports picks and their results in a clear, organized experience. The app provides access to free and Premium content according to membership type."),
    "نسخ" to listOf("Copy", "Copier", "Copy", "Copy", "Copy"),
    "نسيت كلمة المرور؟" to listOf("Forgot password?", "Forgot password?", "Forgot password?", "Forgot password?", "Forgot password?"),
    "نشط" to listOf("Active", "Active", "Active", "Active", "Active"),
    "نعم" to listOf("Yes", "Yes", "Yes", "Yes", "Yes"),
    "نهدف إلى تقديم المحتوى بصورة واضحة وشفافة مع سجل للنتائج وأدوات تساعد المستخدم على متابعة التوصيات التي تهمه." to listOf("Our goal is to present content clearly and transparently, with result history and tools that help users follow the picks that matter to them.", "Our goal is to present content clearly and transparently, with result history and tools that help users follow the picks that matter to them.", "Our goal is to present content clearly and transparently, with result history and tools that help users follow the picks that matter to them.", "Our goal is to present content clearly and transparently, with result history and tools that help users follow the picks that matter to them.", "Our goal is to present content clearly and transparently, with result history and tools that help users follow the picks that matter to them."),
    "هذا الاسم مستخدم بالفعل. اختر اسمًا آخر." to listOf("This nickname is already taken.", "This nickname is already taken.", "This nickname is already taken.", "This nickname is already taken.", "This nickname is already taken."),
    "وصول كامل إلى توصيات Premium طوال مدة عضويتك." to listOf("Full access to Premium picks throughout your membership.", "Accès complet aux pronostics Premium pendant votre abonnement.", "Full access to Premium picks throughout your membership.", "Full access to Premium picks throughout your membership.", "Full access to Premium picks throughout your membership."),
    "يمكن اختيار الاسم مرة واحدة. استخدم 3 إلى 24 حرفًا أو رقمًا أو نقطة أو شرطة." to listOf("You can choose your nickname once. Use 3 to 24 letters, numbers, dots or dashes.", "You can choose your nickname once. Use 3 to 24 letters, numbers, dots or dashes.", "You can choose your nickname once. Use 3 to 24 letters, numbers, dots or dashes.", "You can choose your nickname once. Use 3 to 24 letters, numbers, dots or dashes.", "You can choose your nickname once. Use 3 to 24 letters, numbers, dots or dashes."),
    "يومي" to listOf("Daily", "Daily", "Daily", "Daily", "Daily")
)

/**
 * English-only text for short labels, market names, statuses and error messages that have no row
 * in webStrings. localText consults it only when the language is not "ar" and only after
 * webLongCopy misses. Its values are then used again as keys in webFallbackTranslations. So
 * changing an English value here, for instance "Won", decides whether a French, Russian, Turkish
 * or Hindi rendering is found. "فائزة" and "رابح" both map to "Won" and so share a single fallback
 * entry per language.
 */
private val extraEnglish = mapOf(
    "أو" to "or", "من" to "From", "حتى" to "to", "نقطة" to "points", "يوم" to "days",
    "الفترة" to "Period", "بطولة أخرى" to "Other competition", "نسب النجاح" to "Success rates",
    "فائزة" to "Won", "خاسرة" to "Lost", "ملغاة" to "Void", "معلّقة" to "Pending",
    "مقبول" to "Approved", "مرفوض" to "Rejected", "رابح" to "Won", "خاسر" to "Lost", "ملغى" to "Void",
    "نتيجة المباراة" to "Match result", "نتيجة الشوط الأول" to "First half result",
    "نتيجة الشوط الثاني" to "Second half result", "كلا الفريقين يسجل" to "Both teams to score",
    "الفرصة المزدوجة" to "Double chance", "تعادل لا رهان" to "Draw no bet",
    "الهانديكاب الآسيوي" to "Asian handicap", "مجموع الأهداف" to "Total goals",
    "مجموع الركنيات" to "Total corners", "شباك نظيفة - المضيف" to "Home clean sheet",
    "شباك نظيفة - الضيف" to "Away clean sheet", "فوز دون استقبال - المضيف" to "Home win to nil",
    "فوز دون استقبال - الضيف" to "Away win to nil", "توقع" to "Pick",
    "مفتوح بالمعاينة المجانية" to "Unlocked with free preview", "إزالة من المحفوظات" to "Remove from saved",
    "تم الحفظ" to "Saved", "تمت الإزالة" to "Removed from saved",
    "تعذر تحميل البيانات" to "Could not load data", "تعذر فتح المعاينة" to "Could not unlock preview",
    "تعذر حفظ التوقع" to "Could not save pick", "تعذر تحديث المحفوظات" to "Could not update saved picks",
    "لا توجد توقعات رابحة أو خاسرة في هذه الفترة؛ الملغاة لا تدخل في حساب النجاح." to "No winning or losing picks in this period; void picks do not count toward the success rate.",
    "البريد الإلكتروني" to "Email", "إظهار" to "Show", "إخفاء" to "Hide",
    "أدخل بريدًا صحيحًا" to "Enter a valid email address",
    "كلمة المرور يجب أن تكون 8 أحرف على الأقل" to "Password must be at least 8 characters",
    "كلمتا المرور غير متطابقتين" to "Passwords do not match",
    "تعذر إكمال العملية" to "Could not complete the request",
    "إذا كان البريد مسجلًا، تم إنشاء طلب استعادة للإدارة." to "If the email is registered, a recovery request has been sent to the administrator.",
    "تحقق من طول الاسم والمحارف المستخدمة" to "Check the nickname length and allowed characters",
    "تعذر تثبيت الاسم" to "Could not confirm nickname", "تعذر تثبيت الاختيار" to "Could not confirm pick",
    "تم تثبيت الاختيار" to "Pick confirmed", "الجولة الحالية" to "Current round",
    "بدأت المباراة — أُغلق التعديل" to "Match started — changes locked",
    "استخدمت الحد اليومي؛ يمكنك العودة غدًا" to "Daily limit reached; try again tomorrow",
    "لا توجد خيارات مسعّرة لهذه المباراة" to "No priced options for this match",
    "مباريات الجولة" to "Round matches",
    "غير مقروءة" to "Unread", "طلب قيد المراجعة" to "Request under review",
    "تحديثات العضوية والمسابقة" to "Membership and competition updates",
    "طرق الدفع وسجل الطلبات" to "Payment methods and request history",
    "عن التطبيق والسياسات" to "About & policies",
    "المعلومات والخصوصية والشروط" to "Information, privacy and terms",
    "خطتك الحالية" to "Your current plan",
    "01 · اختر وسيلة الدفع" to "01 · Choose payment method",
    "02 · أكمل بيانات العملية" to "02 · Complete transaction details",
    "بيانات التحويل غير متاحة" to "Transfer details unavailable",
    "نسخ بيانات التحويل" to "Copy transfer details", "تم نسخ بيانات التحويل" to "Transfer details copied",
    "تم استلام طلب العضوية" to "Membership request received", "تعذر إرسال الطلب" to "Could not submit request",
    "سجل طلبات العضوية" to "Membership requests", "لا توجد طلبات سابقة" to "No previous requests",
    "تُعلّم الإشعارات مقروءة عند فتح هذه الصفحة" to "Notifications can be marked as read here",
    "تحديث حالة القراءة" to "Mark all as read", "تعذر تحديث الإشعارات" to "Could not update notifications",
    "لا يوجد تطبيق متاح لفتح هذه القناة" to "No app available to open this channel",
    "كلمة المرور الحالية" to "Current password", "كلمة المرور الجديدة" to "New password",
    "تغيير كلمة المرور" to "Change password", "تحقق من كلمة المرور الجديدة والتأكيد" to "Check the new password and confirmation",
    "تم تحديث كلمة المرور" to "Password updated", "تعذر تحديث كلمة المرور" to "Could not update password",
    "آخر تحديث: سبتمبر 2026" to "Last updated: September 2026",
    "جارٍ تحميل الحساب…" to "Loading account…", "تعذر تحميل الحساب" to "Could not load account",
    "هذا البريد مستخدم بالفعل" to "This email is already registered",
    "البيانات غير صحيحة" to "Invalid information",
    "البريد أو كلمة المرور غير صحيحة" to "Incorrect email or password",
    "كلمة المرور الحالية غير صحيحة" to "Incorrect current password",
    "الاسم مثبت ولا يمكن تغييره" to "Nickname is locked and cannot be changed",
    "هذا الاسم مستخدم بالفعل" to "This nickname is already taken",
    "الاسم يجب أن يكون بين 3 و24 حرفًا دون رموز خاصة" to "Nickname must be 3 to 24 characters without special symbols",
    "لديك طلب عضوية قيد المراجعة" to "You have a membership request under review",
    "استخدمت المعاينة المجانية سابقًا" to "You have already used your free preview",
    "بدأت المباراة وأُغلق الاختيار" to "Match started and picks are locked",
    "استُخدم الحد اليومي للتوقعات" to "Daily pick limit reached",
    "المسابقة غير متاحة لهذا الحساب حاليًا" to "Competition is unavailable for this account",
    "لا توجد جولة نشطة الآن" to "No active round right now", "هذا الخيار غير متاح الآن" to "This option is no longer available",
    "اختر وسيلة دفع متاحة" to "Choose an available payment method", "انتهت الجلسة أو بيانات الدخول غير صحيحة" to "Session expired or credentials are invalid",
    "غير مسموح لك بهذا الإجراء" to "You cannot perform this action", "الخدمة غير متاحة" to "Service unavailable",
    "تعارض في البيانات، حدّث الصفحة" to "Data conflict; refresh and try again", "طلبات كثيرة، حاول لاحقًا" to "Too many requests; try later",
    "حدث خطأ في الخادم، حاول لاحقًا" to "Server error; try later", "انتهت مهلة الاتصال" to "Connection timed out",
    "لا يوجد اتصال بالشبكة" to "No network connection", "تعذر قراءة الحساب" to "Could not load account",
    "تحقق من البيانات المدخلة" to "Check the information you entered",
    "تحديث طلب Premium" to "Premium request update", "تم تفعيل Premium" to "Premium activated",
    "تم تفعيل اشتراك Premium بنجاح." to "Premium membership activated successfully.",
    "لم تتم الموافقة على طلب Premium. يمكنك التواصل مع الدعم." to "Your Premium request was not approved. You can contact support.",
    "Premium يقترب من الانتهاء" to "Premium expires soon", "جدد اشتراكك للحفاظ على الوصول." to "Renew to keep access.",
    "انتهى اشتراك Premium" to "Premium membership expired",
    "أصبح الحساب Free. يمكنك التجديد في أي وقت." to "Your account is now Free. You can renew anytime.",
    "انتهت جولة المسابقة" to "Competition round ended",
    "أصبح الترتيب النهائي متاحًا الآن." to "Final standings are available now.",
    "مبروك! فزت بالمسابقة" to "Congratulations! You won the competition",
    "أنهيت الجولة في المركز الأول." to "You finished first in this round.",
    "جولة جديدة في المسابقة" to "New competition round",
    "تم فتح جولة جديدة ويمكنك المشاركة الآن." to "A new round is open for participation."
)

/**
 * English for long paragraphs and section headings, searched before extraEnglish. The fallback
 * maps hold mostly short labels, so most of these come out in English for every non-Arabic
 * language, unless a value exactly equals a fallback key. Keys must match the Arabic text
 * character for character, including punctuation such as the Arabic question mark and the em dash.
 * If the Arabic wording at a call site is edited without editing the key here, that paragraph is
 * shown in Arabic.
 */
private val webLongCopy = mapOf(
    "آخر تحديث: سبتمبر 2026" to "Last updated: September 2026",
    "أنت مسؤول عن قراراتك واستخدامك للمعلومات المعروضة. إذا استخدمت المعلومات في أنشطة تتعلق بالمراهنات، فيجب الالتزام بالقوانين المحلية ومتطلبات العمر المعمول بها في مكان إقامتك." to "You are responsible for your decisions and use of the information presented. If you use this information in connection with betting activities, you must comply with applicable local laws and age requirements where you live.",
    "اختبر قدرتك على قراءة المباريات، اختر توقعاتك، واجمع أكبر عدد من النقاط للوصول إلى صدارة الترتيب." to "Test your match-reading skills, make your picks, and collect as many points as possible to climb the leaderboard.",
    "اختر بذكاء — فالتوقع الأصعب قد يمنحك نقاطًا أكثر، لكنه يحتاج إلى قراءة أفضل للمباراة." to "Choose wisely — a tougher prediction may earn more points, but it also requires a better read of the match.",
    "استخدام البيانات" to "How data is used",
    "الأمان والاحتفاظ" to "Security and retention",
    "الاستخدام المسؤول" to "Responsible use",
    "البيانات التي نجمعها" to "Data we collect",
    "الترتيب العام" to "Leaderboard",
    "الحساب والعضوية" to "Account and membership",
    "المحتوى والخدمة" to "Content and service",
    "تبقى نتائج الجولات السابقة والفائزون بها محفوظين، ويمكنك العودة إليها ومشاهدة سجل مسابقات OCTOPUS السابقة." to "Previous rounds and their winners remain available so you can revisit the OCTOPUS competition history.",
    "تثبيت التوقعات" to "Pick locking",
    "تستخدم البيانات لتشغيل الحساب، حماية الخدمة، إدارة الاشتراكات، عرض الإشعارات وتحسين أداء التطبيق. لا نبيع البيانات الشخصية للمعلنين." to "Data is used to operate accounts, protect the service, manage subscriptions, deliver notifications and improve app performance. We do not sell personal data to advertisers.",
    "تنتهي المشاركة في الموعد المحدد لكل جولة، وبعد تسوية نتائج المباريات يُعتمد الترتيب النهائي وتُحدد المراكز الفائزة. قيمة الجائزة وتفاصيل الجولة وعدد التوقعات اليومية المتاحة تظهر داخل صفحة المسابقة." to "Participation closes at the stated round deadline. After match results are settled, the final standings and winning positions are confirmed. The prize, round details, and available daily picks are displayed on the competition page.",
    "تُجمع نقاط توقعاتك الصحيحة خلال الجولة ويُرتب المشاركون بحسب مجموع النقاط. يظهر اسمك المستعار في لوحة الترتيب، بينما تبقى معلومات حسابك الشخصية غير معروضة للآخرين." to "Your successful-pick points are added throughout the round and participants are ranked by total points. Only your nickname is shown publicly; your personal account information remains private.",
    "خيارات المستخدم" to "Your choices",
    "طبيعة الخدمة" to "Nature of the service",
    "طريقة المشاركة" to "How to participate",
    "عند نجاح توقعك تحصل على عدد من النقاط يساوي قيمة الـ Odds التي اخترتها لحظة تثبيت التوقع. فمثلًا، توقع ناجح بمعامل 1.80 يمنحك 1.80 نقطة، وتوقع ناجح بمعامل 3.50 يمنحك 3.50 نقاط. التوقع الخاسر لا يمنح نقاطًا." to "A winning pick earns points equal to the odds saved when you confirm it. For example, a winning pick at 1.80 earns 1.80 points, while a winning pick at 3.50 earns 3.50 points. A losing pick earns no points.",
    "في كل جولة يتم تحديد مجموعة من المباريات المتاحة للمشاركة. يمكنك اختيار توقع واحد لكل مباراة من الأسواق والخيارات المتوفرة، ضمن الحد اليومي لعدد التوقعات الذي تحدده الإدارة. يتجدد الحد تلقائيًا مع بداية كل يوم." to "Each round includes a selected group of matches. You may choose one prediction per match from the available markets and options, up to the daily pick limit set by the administrator. The limit resets automatically each day.",
    "قد يتم تحديث المحتوى أو تصحيحه أو تغيير بعض الخصائص عند الحاجة. يحظر إساءة استخدام الخدمة أو محاولة الوصول غير المصرح به إلى الحسابات أو أنظمة الإدارة." to "Content may be updated or corrected and some features may change when necessary. Misuse of the service or attempts to gain unauthorized access to accounts or administration systems are prohibited.",
    "كيف تُحتسب النقاط؟" to "How are points calculated?",
    "لذلك لا يعتمد الترتيب فقط على عدد التوقعات الصحيحة، بل على قيمة الخيارات التي نجحت في توقعها أيضًا." to "Your ranking therefore depends not only on how many picks you get right, but also on the value of the successful odds you selected.",
    "نحتفظ بالبيانات اللازمة لإنشاء الحساب وتسجيل الدخول وإدارة العضوية وتشغيل خصائص التطبيق، مثل البريد الإلكتروني وحالة العضوية والتفضيلات والنشاط المرتبط بالخدمة. لا نخزن كلمات المرور كنص صريح." to "We retain information needed to create accounts, sign users in, manage memberships and operate app features, including email address, membership status, preferences and service-related activity. Passwords are not stored in plain text.",
    "نستخدم إجراءات تقنية معقولة لحماية الحسابات والجلسات، ونحتفظ بالبيانات بالقدر اللازم لتشغيل الخدمة والمتطلبات ذات الصلة." to "We use reasonable technical measures to protect accounts and sessions and retain information as needed to operate the service and meet applicable requirements.",
    "نهاية الجولة والجوائز" to "Round end and prizes",
    "يجب تقديم معلومات صحيحة والمحافظة على سرية بيانات الدخول. بعض المحتوى متاح فقط لعضوية Premium وفق المدة والحالة المعروضة في الحساب." to "You must provide accurate information and keep your sign-in credentials secure. Some content is available only to Premium members according to the duration and status shown in the account.",
    "يمكن للمستخدم التواصل معنا بخصوص بيانات حسابه أو طلبات الخصوصية عبر قنوات الدعم المنشورة داخل التطبيق." to "Users may contact us about account data or privacy requests through the support channels published in the app.",
    "يمكنك تعديل اختيارك قبل انطلاق المباراة. عند وصول موعد بداية المباراة تُغلق المباراة تلقائيًا ويصبح توقعك مثبتًا نهائيًا، ولا يعود بالإمكان تعديله أو حذفه." to "You can change your selection before kickoff. Once the match reaches its scheduled start time, it locks automatically and your pick can no longer be changed or deleted.",
    "يوفر OCTOPUS PICKS معلومات رياضية وتوصيات تحليلية لأغراض معلوماتية وترفيهية. لا تمثل أي توصية ضمانًا لنتيجة مستقبلية، وقد تكون النتائج الفعلية مختلفة." to "OCTOPUS PICKS provides sports information and analytical picks for informational and entertainment purposes. No pick guarantees a future outcome, and actual results may differ."
)

/**
 * Second-stage translations keyed by English text, for "fr", "ru", "tr" and "hi". There is no "en"
 * entry, so English text passes through unchanged. Only text that reached the English stage
 * through webLongCopy or extraEnglish is looked up here. A key missing in one language falls back
 * to English for that language alone; for example, "Void" has a French entry but no Russian one.
 * Keys are case-sensitive, so lower-case "matches", "picks" and "days" are separate from
 * capitalised labels. Example: "يوم" in "tr" becomes "days" and then "gün".
 */
private val webFallbackTranslations = mapOf(
    "fr" to mapOf(
        "Picks" to "Pronostics", "Results" to "Résultats", "More" to "Plus",
        "Won" to "Gagné", "Lost" to "Perdu", "Void" to "Annulé",
        "Pending" to "En attente", "Scheduled" to "Programmé", "Finished" to "Terminé",
        "Other competition" to "Autre compétition", "Amount" to "Montant", "Account" to "Compte",
        "Payment details" to "Coordonnées de paiement", "Optional note" to "Note facultative",
        "Payment method" to "Mode de paiement", "Choose payment method" to "Choisir un mode de paiement",
        "Request Premium" to "Demander Premium", "Transaction / reference ID" to "Référence de transaction",
        "Set by administrator" to "Définies par l’administration", "This pick is available to Premium members." to "Ce pronostic est réservé aux membres Premium.",
        "You have a membership request under review." to "Votre demande d’adhésion est en cours d’examen.",
        "Pick" to "Pronostic", "Live" to "En direct", "Pre-Game" to "Avant-match", "Home" to "Accueil",
        "Contact" to "Contact", "About" to "À propos", "Terms" to "Conditions",
        "Privacy" to "Confidentialité", "Security" to "Sécurité", "Sign in" to "Connexion",
        "Unlock access" to "Débloquer l’accès", "No active picks." to "Aucun pronostic actif.",
        "All rights reserved" to "Tous droits réservés", "matches" to "matchs", "picks" to "pronostics", "days" to "jours"
    ),
    "ru" to mapOf(
        "Picks" to "Прогнозы", "Results" to "Результаты", "More" to "Ещё", "Won" to "Выигрыш",
        "Lost" to "Проигрыш", "Pending" to "Ожидает", "Amount" to "Сумма", "Account" to "Аккаунт",
        "Payment details" to "Платёжные данные", "Payment method" to "Способ оплаты",
        "Request Premium" to "Запросить Premium", "Transaction / reference ID" to "Номер операции / ссылка",
        "Home" to "Главная", "Contact" to "Контакты", "Terms" to "Условия", "Privacy" to "Конфиденциальность",
        "Security" to "Безопасность", "Sign in" to "Войти", "Choose payment method" to "Выберите способ оплаты",
        "matches" to "матчи", "picks" to "прогнозы", "days" to "дней"
    ),
    "tr" to mapOf(
        "Picks" to "Tahminler", "Results" to "Sonuçlar", "More" to "Daha Fazla", "Won" to "Kazandı",
        "Lost" to "Kaybetti", "Pending" to "Bekliyor", "Amount" to "Tutar", "Account" to "Hesabım",
        "Payment details" to "Ödeme bilgileri", "Payment method" to "Ödeme yöntemi",
        "Request Premium" to "Premium talep et", "Transaction / reference ID" to "İşlem / referans no",
        "Home" to "Ana Sayfa", "Contact" to "İletişim", "Terms" to "Koşullar", "Privacy" to "Gizlilik",
        "Security" to "Güvenlik", "Sign in" to "Giriş", "Choose payment method" to "Ödeme yöntemi seçin",
        "matches" to "maç", "picks" to "tahmin", "days" to "gün"
    ),
    "hi" to mapOf(
        "Picks" to "पिक्स", "Results" to "परिणाम", "More" to "अधिक", "Won" to "जीता", "Lost" to "हारा",
        "Pending" to "लंबित", "Amount" to "राशि", "Account" to "खाता", "Payment details" to "भुगतान विवरण",
        "Payment method" to "भुगतान विधि", "Request Premium" to "Premium अनुरोध",
        "Transaction / reference ID" to "लेनदेन / संदर्भ आईडी", "Home" to "होम", "Contact" to "संपर्क",
        "Terms" to "शर्तें", "Privacy" to "गोपनीयता", "Security" to "सुरक्षा", "Sign in" to "साइन इन",
        "Choose payment method" to "भुगतान विधि चुनें", "matches" to "मैच", "picks" to "पिक्स", "days" to "दिन"
    )
)
