package unnamed;

/** Gives the app's account service and its server service. */
public class ServiceRouter2 {
    private static final ServiceRouter2 INSTANCE = new ServiceRouter2();
    private final AccountService accountService = new AccountService();
    private IMainService mainService;

    public static ServiceRouter2 getInstance() {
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
