// Stand-in for the UCenter client library (not served by any registry): only the members this app calls.
package bbs.client;

/** No UCenter server is reachable from this stand-in: every call answers null (no reply). */
public class Client {
    public String uc_user_login(String username, String password) { return null; }
    public String uc_user_synlogin(int uid) { return null; }
    public String uc_user_register(String username, String password, String email) { return null; }
    public String uc_user_synlogout() { return null; }
    public String uc_user_resetPassword(String email) { return null; }
}
