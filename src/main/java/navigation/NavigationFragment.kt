package navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.player.ui.HomeFragment
import se.norsazo.svti.android.nyhetsapp.R

/**
 * The main screen's fragment (tag "FRAGMENT_NAVIGATION"): the app logo while the screen loads,
 * then the content area, which holds the home screen (HomeFragment) with the bottom navigation
 * and its tabs; a message can replace both (MainActivity.showMessage).
 */
class NavigationFragment : Fragment() {
    private var binding: NavigationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_navigation, container, false)
        binding = NavigationBinding(
            root as FrameLayout,
            root.findViewById(R.id.logo_image),
            root.findViewById(R.id.content_layout),
            root.findViewById(R.id.message_text),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The home screen goes into the content area once; after recreation the restored one is
        // kept.
        if (childFragmentManager.findFragmentById(R.id.content_layout) == null) {
            childFragmentManager.commit { replace(R.id.content_layout, HomeFragment()) }
        }
        // The home screen is what the logo waits for.
        stopLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The views; throws while the fragment has none (before onCreateView, after onDestroyView). */
    fun requireBinding(): NavigationBinding =
        binding ?: throw IllegalStateException("NavigationFragment $this has no view")

    /** Ends loading: the logo goes and the content area shows. */
    fun stopLoading() {
        with(requireBinding()) {
            logoImage.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
    }
}

/** The views of [NavigationFragment]'s layout. */
class NavigationBinding(
    val root: FrameLayout,
    val logoImage: ImageView,
    val contentLayout: FrameLayout,
    val messageText: TextView,
)
