package unnamed;

import java.util.List;

/** Server-side bidding reply: code, request id and groups of bids (price, win and loss notice URLs). */
public class BiddingResponse {
    public String code;
    public String requestId;
    public List<BidGroup> bidGroups;

    public static class BidGroup {
        public List<BidItem> bids;

        public static class BidItem {
            public String price;
            public String winNoticeUrl;
            public String lossNoticeUrl;
        }
    }
}
