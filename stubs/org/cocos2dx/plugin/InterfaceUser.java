// Stand-in for the Cocos2d-x plug-in framework's user (sign-in) plug-in interface: the methods its plug-ins override.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser {
	void configDeveloperInfo(Hashtable<String, String> devInfo);
	void login();
	void logout();
	boolean isLogined();
	String getSessionID();
	void setDebugMode(boolean debug);
	String getPluginVersion();
	String getSDKVersion();
	void setExtendRoleData(String data);
}
