/*
 * Empty abstract Fragment base for the app's fragments.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
