/*
 * Declares an observable data-binding class that adds nothing to BaseObservable.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.event;

import android.databinding.BaseObservable;

public class WikipediaEvent extends BaseObservable {
}
