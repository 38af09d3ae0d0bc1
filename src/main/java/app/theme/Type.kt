package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppTypography {
    val fontFamily = FontFamily.SansSerif
    val button = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 1.sp)
    val textFieldLabel = TextStyle(fontFamily = fontFamily, fontSize = 12.sp)
}

object TypographyHolder {
    val typography = Typography()
    val button = AppTypography.button

    @Composable
    fun textStyle() = MaterialTheme.typography.bodyLarge
}

object ShapeHolder {
    val dialogShape = RoundedCornerShape(8.dp)
    val shapes = Shapes(small = RoundedCornerShape(4.dp), medium = dialogShape)
}

object Dimensions {
    val horizontalPadding = 24.dp

    fun buttonVerticalPadding() = 12.dp
}
