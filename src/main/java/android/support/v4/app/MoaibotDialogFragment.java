package android.support.v4.app;

/**
 * A DialogFragment that can also be shown after its activity saved its state (allowStateLoss),
 * e.g. from a game callback while the activity is going away. It sits in the support package to
 * set DialogFragment's package fields as DialogFragment.show does.
 */
public class MoaibotDialogFragment extends DialogFragment {

	public void show(FragmentManager manager, String tag, boolean allowStateLoss) {
		mDismissed = false;
		mShownByMe = true;
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		if (allowStateLoss) {
			ft.commitAllowingStateLoss();
		} else {
			ft.commit();
		}
	}

}
