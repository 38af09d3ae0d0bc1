package dialogs

import W0.h_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b1.Y_2
import c0.d_2
import c0.m_2
import c0.o1_2
import c0.o_2
import c0.s0_2
import dialogs.spec.DialogButtonSpec
import m1.j_2
import app.theme.ShapeHolder
import app.theme.TypographyHolder
import z0.p0_2

@Suppress("CyclomaticComplexMethod", "LongParameterList")
@Composable
fun StandardAlertDialog(
    modifier: Modifier = Modifier,
    titleRes: Int,
    titleStyle: Y_2 = s0_2.c().k(),
    messageRes: Int,
    confirmButtonSpec: DialogButtonSpec,
    dismissButtonSpec: DialogButtonSpec? = null,
    onDismiss: (() -> Unit)? = null,
    messageStyle: Y_2 = s0_2.c().d(),
    textColor: p0_2 = s0_2.a().A().copy(alpha = 0.87f),
    visible: Boolean = true
) {
    // Nothing is composed when not visible, so no button or dismiss callback can fire.
    if (!visible) return

    // A non-null lambda is always passed. With a null onDismiss, dismiss requests do nothing.
    d_2.a(
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            o_2.c(
                onClick = confirmButtonSpec.onClick,
                colors = m_2.s(p0_2.h(), p0_2.c())
            ) {
                // Labels are upper-cased here, so button strings in resources stay in normal case.
                // A null textColorOverride falls back to the default color.
                o1_2.b(
                    text = h_2.a(confirmButtonSpec.textRes).uppercase(),
                    color = confirmButtonSpec.textColorOverride ?: s0_2.a().A(),
                    style = TypographyHolder.button
                )
            }
        },
        modifier = modifier,
        dismissButton = {
            dismissButtonSpec?.let {
                // The dismiss button exists only when a spec is given. Its content color uses the
                // same 0.87 alpha as the default textColor.
                o_2.c(
                    onClick = it.onClick,
                    colors = m_2.b(p0_2.h(), s0_2.a().A().copy(alpha = 0.87f))
                ) {
                    o1_2.b(
                        text = h_2.a(it.textRes).uppercase(),
                        color = it.textColorOverride ?: s0_2.a().A(),
                        style = TypographyHolder.button
                    )
                }
            }
        },
        title = {
            o1_2.b(
                text = h_2.a(titleRes),
                color = textColor,
                textAlign = j_2.f(),
                style = titleStyle
            )
        },
        text = {
            o1_2.b(
                text = h_2.a(messageRes),
                color = textColor,
                textAlign = j_2.f(),
                style = messageStyle
            )
        },
        shape = ShapeHolder.dialogShape
    )
}
