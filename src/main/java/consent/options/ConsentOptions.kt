package consent.options

import app.consent2.ConsentRepository

/** What the consent screen is shown with: the repository that holds the form and stores the choice. */
class ConsentOptions(val repository: ConsentRepository)
