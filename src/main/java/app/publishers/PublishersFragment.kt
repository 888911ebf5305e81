package app.publishers

import androidx.fragment.app.Fragment

/** The publishers screen (route PUBLISHERS) of BackBtnWithTitleActivity; its content is not written yet. */
class PublishersFragment : Fragment()
