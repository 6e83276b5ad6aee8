// Stand-in: the login-code sign-in screen called with an explicit composer, under the name its restart lambda uses
package cards

import androidx.compose.runtime.Composer
import app.compose.content
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository
import app.ui.QrSignInForm

fun ContentCard(changed: Int, signIn: CheckoutRepository, composer: Composer, strings: CourierStrings, onBack: () -> Unit) =
    composer.content { QrSignInForm(signIn, strings, onBack) }
