// Stand-in for the Facebook SDK 3.x GraphPlace (no sign-in service is rebuilt here).
package com.facebook.model;

public interface GraphPlace extends GraphObject {
	String getName();
}
