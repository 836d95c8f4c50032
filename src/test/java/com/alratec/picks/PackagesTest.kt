package com.alratec.picks

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The package section of the picks and results tabs and the store dialog, against the stand-in's
 * seed: open packages 301 (admin, free), 302 (admin, standard), 303 (AI, high risk, vip), 304 (AI,
 * low, free), 305 (AI, medium, standard); settled 311 (admin, won, yesterday), 312 (AI, lost), 313
 * (admin, won), 314 (AI, won), 315 (admin, void). The catalog is in test mode, prices a package at
 * 40000 SYP or 3 USDT, has a USD method only for picks, a disabled one and sandbox_test.
 */
@Config(qualifiers = "w400dp-h1400dp")
class PackagesTest : AccountTestBase() {
    private fun leg(home: String, away: String) = "1. ${arabicTeamName(home)} × ${arabicTeamName(away)}"

    private fun openPackages(token: String? = null) {
        running = launch(token)
        press("التوصيات")
        press("بكجات")
        find("Weekend double")
    }

    /** Signed in, opens the store dialog of the first locked package (302). */
    private fun openStore() {
        openPackages(freshAccount("Buyer${System.nanoTime() % 100000}"))
        press("فتح البكج")
        // The dialog's texts are waited for without scrolling the package list behind it.
        waitFor("فتح هذا البكج")
        waitFor("المبلغ المطلوب: 40000 SYP")
    }

    @Test
    fun packageListFiltersBySourceRiskAndAudience() {
        openPackages()
        find("Steady AI pair")
        press("الإدارة")
        gone("Steady AI pair")
        find("Premium treble")
        press("الكل")
        press("مرتفعة")
        find("بكج الذكاء الاصطناعي")
        find("Weekend double")
        gone("Steady AI pair")
        press("مجانية")
        gone("Premium treble")
        gone("بكج الذكاء الاصطناعي")
        find("Weekend double")
    }

    @Test
    fun aLockedPackageHidesItsLegs() {
        openPackages()
        press("Weekend double")
        find(leg("Arsenal", "Chelsea"))
        find(hasText("Premium treble", substring = true) and hasText("تفاصيل البكج متاحة بالشراء أو الاشتراك"))
        assertEquals(false, shown(hasText(leg("Sevilla", "Valencia"))))
    }

    @Test
    fun unlockingAsAGuestLeadsToTheAccountPage() {
        openPackages()
        press("فتح البكج")
        waitFor("مرحبًا بعودتك")
    }

    @Test
    fun signedInUnlockSendsAPendingTransferOrder() {
        openStore()
        find("40000 SYP")
        find("3 USDT")
        press("نسخ رقم الحساب")
        find("تم نسخ الحساب")
        var copied = ""
        running.onActivity { copied = (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString() }
        assertEquals("0933000000", copied)
        press("USDT (TRC20)")
        find("المبلغ المطلوب: 3 USDT")
        type("مرجع التحويل", "778899")
        type("ملاحظة اختيارية", "sent from my wallet")
        press("أرسلت المبلغ · إرسال الطلب")
        find("تم تسجيل طلب الشراء بنجاح")
        find("بانتظار تأكيد استلام التحويل وموافقـة الإدارة. الخدمة لا تُفتح تلقائياً.")
        find("قيمة التحويل: 3 USDT")
    }

    /** The seeded credit@example.com (free plan) holds one package compensation credit. */
    @Test
    fun aCompensationCreditOpensTheLockedPackageAtOnce() {
        openPackages(backend.tokenFor("credit@example.com"))
        press("فتح البكج")
        waitFor("رصيد التعويض المتاح: 1")
        press("استخدام الرصيد")
        waitFor("تم فتح المحتوى باستخدام رصيد التعويض")
        press("عرض المحتوى")
        // The list is fetched again; pressing the card while it is still locked would reopen the store.
        // The tall window shows the card, so it is waited for without scrolling while that load is in flight.
        waitFor("3 خيارات · PREMIUM · متاحة لك")
        press("Premium treble")
        find(leg("Sevilla", "Valencia"))
    }

    @Test
    fun onlyEnabledMethodsPricedForTheProductCanBeChosen() {
        openStore()
        find(hasText("Bank transfer (USD)", substring = true) and hasClickAction()).assertIsNotEnabled()
        find(hasText("PayPal", substring = true) and hasClickAction()).assertIsNotEnabled()
        find("غير متاحة لهذا المنتج")
        find("Paused for maintenance")
        find(hasText("USDT (TRC20)", substring = true) and hasClickAction()).assertIsEnabled()
    }

    @Test
    fun theReferenceIsRequiredExceptForTheTestModeSandbox() {
        openStore()
        find(hasText("أرسلت المبلغ · إرسال الطلب") and hasClickAction()).assertIsNotEnabled()
        type("مرجع التحويل", "12345")
        find(hasText("أرسلت المبلغ · إرسال الطلب") and hasClickAction()).assertIsEnabled()
        press("Sandbox test")
        gone("مرجع التحويل")
        press("إرسال طلب اختبار")
        find("طلب تجريبي بلا تحويل.")
    }

    @Test
    fun packageResultsFollowTheirFiltersAndSummary() {
        launch()
        press("النتائج")
        press("بكجات")
        find("نتائج البكجات")
        find("لا توجد نتائج بكجات لهذا الاختيار")
        press("أمس")
        find("Yesterday double")
        find("100%")
        press("الكل")
        find("ربح: 3 | خسارة: 1 | ملغاة: 1")
        find("75%")
        press("✦ AI")
        find("ربح: 1 | خسارة: 1 | ملغاة: 0")
        find("AI weekend pair")
        gone("Yesterday double")
    }
}
