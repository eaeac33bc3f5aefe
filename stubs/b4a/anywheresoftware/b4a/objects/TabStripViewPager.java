// Stand-in for the Android toolkit runtime's TabStripViewPager: a row of tab titles over one page per
// loaded layout; tapping a title shows its page.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
	private BA ba;
	private LinearLayout titles;
	private FrameLayout pages;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		this.ba = ba;
		Context context = getObject().getContext();
		getObject().setOrientation(LinearLayout.VERTICAL);
		titles = new LinearLayout(context);
		getObject().addView(titles, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pages = new FrameLayout(context);
		getObject().addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void LoadLayout(String layout, CharSequence title) {
		final int index = pages.getChildCount();
		FrameLayout page = new FrameLayout(pages.getContext());
		pages.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		PanelWrapper.loadLayout(page, layout, ba);
		TextView tab = new TextView(pages.getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 24, 0, 24);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollTo(index, true);
			}
		});
		titles.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (index > 0)
			page.setVisibility(View.GONE);
		showTitle(tab, index == 0);
	}

	/**
	 * smooth is ignored and pages cannot be swiped; the runtime's pager slides between its pages.
	 */
	public void ScrollTo(int index, boolean smooth) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			showTitle((TextView) titles.getChildAt(i), i == index);
		}
	}

	private static void showTitle(TextView tab, boolean current) {
		tab.setBackgroundColor(current ? Color.rgb(0, 90, 60) : Color.rgb(200, 230, 215));
		tab.setTextColor(current ? Color.WHITE : Color.rgb(0, 60, 40));
	}
}
