/*
 * Renders one pick package as a rounded, gold-bordered card in a lazy list item. The card is a
 * column of four text lines built from the package's name, its leg count and risk level, its
 * visibility, and its status. Every value is read from the wrapped PickPackage when invoke runs,
 * and nothing is stored or changed.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds the package to draw. invoke is an extension on LazyItemScope, so it can only be called
 * from inside a lazy list item.
 */
internal class CouponItem(private val coupon: PickPackage) {
    @Composable
    fun LazyItemScope.invoke() {
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = ownNavy,
            border = BorderStroke(1.dp, ownGold.copy(alpha = 0.55f)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = coupon.name?.takeIf { it.isNotBlank() } ?: "بكج الذكاء الاصطناعي",
                    color = ownGold,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = "${coupon.leg_count} مباريات · ${
                        when (coupon.risk_level) {
                            "low" -> "مخاطرة منخفضة"
                            "medium" -> "مخاطرة متوسطة"
                            "high" -> "مخاطرة مرتفعة"
                            else -> "مستوى المخاطرة غير محدد"
                        }
                    }",
                    color = Color.White.copy(alpha = 0.86f),
                )
                Text(
                    text = if (coupon.visibility == "private") "خصوصية البكج: خاص بك فقط" else "خصوصية البكج: منشور للمستخدمين الآخرين",
                    color = ownGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = "الحالة: ${ownStatus(coupon.status)}",
                    color = when (coupon.status) {
                        "won" -> Color(0xFF48D69C)
                        "lost" -> Color(0xFFFF6D7E)
                        else -> Color.White
                    },
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
