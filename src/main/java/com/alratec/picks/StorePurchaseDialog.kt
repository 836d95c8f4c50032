/*
 * Shows a purchase dialog for a store product, where the buyer picks a payment method, enters a
 * transfer reference and an optional note, and sends an order. A saveable overlay state holds the
 * product to show, and null means no dialog. When the dialog opens it loads the store catalog and,
 * separately, the membership config; prices, the selected method and the amount are derived from
 * those on every recomposition. StorePurchaseDialogBody draws the form; submitting records a
 * pending order with a per-product idempotency key. The pending flag locks the form and dismissal
 * until that call finishes, and a returned order switches the dialog to a completion message.
 */
package com.alratec.picks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.UUID

// Saves the product as "kind:itemId"; unknown kinds or bad ids restore to null.
private val purchaseItemSaver = Saver<StoreProduct?, String>(
    save = { it?.let { product -> "${product.kind}:${product.itemId}" } },
    restore = { value ->
        val kind = value.substringBefore(':')
        val itemId = value.substringAfter(':', "0").toLongOrNull()
        itemId?.takeIf {
            // Only these three kinds and non-negative ids survive a restore, so a stale or
            // tampered saved value cannot reopen the dialog for an unsupported product.
            kind in setOf("pick", "package", "ai_question") && it >= 0L
        }?.let { StoreProduct(kind, it) }
    }
)

/**
 * Holds the product whose purchase dialog should show, with null meaning none. It survives
 * configuration changes and state restoration through purchaseItemSaver.
 */
@Composable
fun rememberPurchaseOverlay(): MutableState<StoreProduct?> =
    rememberSaveable(stateSaver = purchaseItemSaver) { mutableStateOf<StoreProduct?>(null) }

@Composable
fun StorePurchaseDialog(
    repo: OctopusRepository,
    product: StoreProduct,
    onDismiss: () -> Unit,
    onOrderSent: () -> Unit = {},
    onMembership: () -> Unit = {}
) {
    // Values remembered with the product key reset when a different product is shown. The catalog
    // and membership config are not saveable, so they are refetched after recreation.
    val catalog = remember(product) { mutableStateOf<StoreCatalog?>(null) }
    val membershipConfig = remember(product) { mutableStateOf<MembershipConfig?>(null) }
    // Keyed by kind and itemId, the method, reference and note typed by the user survive
    // recreation for the same product but start empty for another one.
    val selectedMethod =
        rememberSaveable(product.kind, product.itemId) { mutableStateOf("") }
    val reference = rememberSaveable(product.kind, product.itemId) { mutableStateOf("") }
    val note = rememberSaveable(product.kind, product.itemId) { mutableStateOf("") }
    val error = remember(product) { mutableStateOf("") }
    val pending = remember(product) { mutableStateOf(false) }
    val completed = remember(product) { mutableStateOf<StoreOrder?>(null) }
    val redeemed = remember(product) { mutableStateOf(false) }
    val copied = remember(product) { mutableStateOf("") }
    val ink = Color(0xFF101D2B)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Generated once per product and kept across recompositions and recreation, so every submit
    // attempt for this product sends the same key.
    val idempotencyKey = rememberSaveable(product.kind, product.itemId) {
        UUID.randomUUID().toString()
    }

    // Runs on each product change. It keeps a restored selection only while that method is still
    // enabled and eligible. Otherwise it falls back to the first eligible method, or to an empty
    // string when none qualifies, which leaves method null and the submit button disabled.
    LaunchedEffect(product) {
        try {
            catalog.value = repo.storeCatalog()
            if (catalog.value?.methods?.any {
                    // A method is eligible when it has an amount for this kind or is priced in
                    // SYP, which takes its amount from the catalog price instead.
                    it.id == selectedMethod.value && it.enabled &&
                        (it.amounts.containsKey(product.kind) || it.currency == "SYP")
                } != true
            ) {
                selectedMethod.value = catalog.value?.methods
                    ?.firstOrNull {
                        it.enabled &&
                            (it.amounts.containsKey(product.kind) || it.currency == "SYP")
                    }?.id.orEmpty()
            }
        } catch (failure: Exception) {
            // AppError supplies a localized message. Any other exception shows the generic
            // load-failure text.
            error.value = (failure as? AppError)?.messageAr
                ?: "تعذر تحميل طرق الدفع"
        }
    }
    // Keyed by the session token, so the membership config is refetched after login or logout.
    val session = repo.session.token
    LaunchedEffect(session) {
        // Any failure yields null, which hides the monthly option and makes the purchase form
        // prominent.
        membershipConfig.value = runCatching {
            repo.membership().config
        }.getOrNull()
    }
    val price = catalog.value?.prices?.get(product.kind)
    val membership = membershipConfig.value
    // Walks config.methods in order, resolves each id through config.payment, and keeps the first
    // SYP entry with a non-blank amount.
    val membershipP2P = membership?.let { config ->
        config.methods
            .mapNotNull { methodId -> config.payment[methodId] }
            .firstOrNull {
                it.currency == "SYP" && it.amount.isNotBlank()
            }
    }
    // For example a SYP entry with amount "50000" displays "50000 SYP". With no such entry it
    // falls back to the config price in USD, such as "9.99 USD".
    val membershipDisplayPrice = membership?.let {
        membershipP2P?.let { method -> "${method.amount} ${method.currency}" }
            ?: "${it.price} USD"
    }
    // Uses the same eligibility test as the catalog load, so an empty or stale selection resolves
    // to null.
    val method = catalog.value?.methods?.firstOrNull {
        it.id == selectedMethod.value && it.enabled &&
            (it.amounts.containsKey(product.kind) || it.currency == "SYP")
    }
    // Prefers the method's per-kind amount. A SYP method without one uses the catalog price, so a
    // price of 5 gives "5".
    val amount = method?.amounts?.get(product.kind)
        ?: if (method?.currency == "SYP") price?.toString() else null
    // The sandbox flag needs both the catalog's test mode and the sandbox_test method to be
    // selected.
    val isSandbox = catalog.value?.test_mode == true &&
        method?.id == "sandbox_test"
    // Questions to the assistant never carry compensation. Other kinds use the catalog value,
    // defaulting to 0 when absent.
    val compensation = if (product.kind == "ai_question") 0 else
        (catalog.value?.compensations?.get(product.kind) ?: 0)
    // Any kind other than pick or package gets the assistant-question wording.
    val title = when (product.kind) {
        "pick" -> "فتح هذه التوصية"
        "package" -> "فتح هذا البكج"
        else -> "اسأل المساعد عن المباراة"
    }
    val benefit = when (product.kind) {
        "pick" -> "اطّلع على التوصية التي اخترتها."
        "package" -> "اطّلع على جميع توصيات هذا البكج."
        else -> "أرسل سؤالك واحصل على إجابة المساعد بعد تفعيل الرصيد."
    }

    // While a request is pending, back press, outside taps and the dismiss request are all
    // ignored, so the order call cannot be abandoned halfway.
    Dialog(
        onDismissRequest = { if (!pending.value) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = !pending.value,
            dismissOnClickOutside = !pending.value,
            usePlatformDefaultWidth = false
        )
    ) {
        // Takes up to 86% of the window height. The platform default width is turned off so the
        // horizontal padding sets the margins.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.86f)
                .padding(horizontal = 13.dp),
            shape = RoundedCornerShape(24.dp),
            color = ink,
            border = BorderStroke(1.dp, gold.copy(alpha = 0.45f)),
            shadowElevation = 13.dp
        ) {
            // The body lays out its own header, scrolling form and fixed footer; every state it
            // reads or changes belongs to this dialog. Its submit sends the order through
            // submitPurchase with the per-product idempotency key, and the order comes back
            // pending: the transfer is reviewed by an administrator and nothing opens by itself.
            StorePurchaseDialogBody(
                gold = gold,
                onDismiss = onDismiss,
                title = title,
                pending = pending,
                sandbox = isSandbox,
                credit = compensation,
                method = method,
                quote = amount,
                reference = reference,
                note = note,
                redeemed = redeemed,
                completed = completed,
                benefit = benefit,
                product = product,
                monthlyCost = membershipDisplayPrice.orEmpty(),
                onMembership = onMembership,
                ink = ink,
                price = price,
                error = error,
                scope = scope,
                repo = repo,
                catalog = catalog,
                selected = selectedMethod,
                copied = copied,
                context = context,
                clientId = idempotencyKey,
                onOrderSent = onOrderSent
            )()
        }
    }
}

/**
 * Puts a value on the clipboard and records its label in copied, so the UI can mark which item was
 * copied.
 */
internal fun copyToClipboard(
    context: Context,
    copied: MutableState<String>,
    value: String,
    label: String
) {
    // Blank values are ignored, which leaves the clipboard and copied unchanged.
    if (value.isBlank()) return
    val manager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    manager?.setPrimaryClip(ClipData.newPlainText(label, value))
    copied.value = label
}
