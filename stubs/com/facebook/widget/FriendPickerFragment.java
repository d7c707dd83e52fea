// Stand-in for the Facebook SDK 3.x FriendPickerFragment (no sign-in service is rebuilt here): no
// friend can be picked.
package com.facebook.widget;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class FriendPickerFragment extends PickerFragment<GraphUser> {
	public List<GraphUser> getSelection() {
		return new ArrayList<GraphUser>();
	}
}
