// Stand-in for the Facebook SDK 3.x PlacePickerFragment (no sign-in service is rebuilt here): no
// place can be picked.
package com.facebook.widget;

import android.location.Location;

import com.facebook.model.GraphPlace;

public class PlacePickerFragment extends PickerFragment<GraphPlace> {
	public void setLocation(Location location) {
	}

	public GraphPlace getSelection() {
		return null;
	}
}
