// Stand-in for the Facebook SDK 3.x GraphUser (no sign-in service is rebuilt here).
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getName();

	String getFirstName();
}
