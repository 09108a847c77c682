/*
 * Gathers login, sync login, registration, logout and password reset into one instance that is
 * created when the class loads. Each method builds a new Client and returns its string result
 * unchanged.
 */
package com.ralrobex.haike.engin;

import bbs.client.Client;

/**
 * 用户登录、注册相关类
 */
public class UserEngin {

	private static UserEngin engin = new UserEngin();

	private UserEngin() {
	}

	public static UserEngin getEngin() {
		return engin;
	}

	public String doLogin(String username, String password) {
		Client c = new Client();
		return c.uc_user_login(username, password);
	}

	public String doSyncLogin(int uid) {
		Client c = new Client();
		return c.uc_user_synlogin(uid);
	}

	public String doRegist(String email, String password) {
		Client c = new Client();
		// The email is passed twice, as the first and third arguments.
		return c.uc_user_register(email, password, email);
	}

	public String logout() {
		Client c = new Client();
		return c.uc_user_synlogout();
	}

	public String doResetPassword(String email) {
		Client c = new Client();
		return c.uc_user_resetPassword(email);
	}
}
