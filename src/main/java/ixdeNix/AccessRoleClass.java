package ixdeNix;

/**
 * One role column of one accessRoleMaster row: the panel, the role (department) and its access
 * type ('W', 'R', 'Y' or anything else for no access).
 */
public class AccessRoleClass {

	String arrPanelName = "";
	String arrRoleName = "";
	String arrRoleAccessType = "";

	AccessRoleClass(String panelName, String roleName, String roleAccessType) {
		arrPanelName = panelName == null ? "" : panelName;
		arrRoleName = roleName == null ? "" : roleName;
		arrRoleAccessType = roleAccessType == null ? "" : roleAccessType;
	}
}
