package unnamed;

import java.util.List;

/** Reply of the bidding server: the bid id and the seats' bids, each with its price and win/loss notice URLs. */
public class AdResponse {
    public String bidId;
    public String message;
    public List<SeatBid> seatBids;

    public static class SeatBid {
        public List<Bid> bids;

        public static class Bid {
            public String price;
            public String extraOne;
            public String extraTwo;
        }
    }
}
