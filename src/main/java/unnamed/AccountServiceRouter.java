package unnamed;

/** Gives the app's account service and its server service. */
public class AccountServiceRouter {
    private static final AccountServiceRouter INSTANCE = new AccountServiceRouter();
    private final AccountService accountService = new AccountService();
    private IMainService mainService;

    public static AccountServiceRouter getInstance() {
        return INSTANCE;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public synchronized IMainService getMainService() {
        if (mainService == null) {
            mainService = new IMainService.ServerService();
        }
        return mainService;
    }
}
