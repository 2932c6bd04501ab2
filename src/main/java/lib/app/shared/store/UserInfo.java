package lib.app.shared.store;

public class UserInfo {
    /** Ids of the contract templates the user bought, comma separated. */
    public String clericalId = "";
}
