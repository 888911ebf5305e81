package consentstate

import app.data.serial.ConsentData

/** The consent form to use and whether the consent dialog is to be shown for it. */
data class ConsentResult(
    val shouldShowConsentDialog: Boolean,
    val data: ConsentData,
)
