package unnamed;

import java.util.List;

/** Reply to a BidRequest: the request's id and the seats' bids, each with its price and ad markup. */
public class BidResponse {
    public String id;
    public List<SeatBid> seatbid;

    public static class SeatBid {
        public List<Bid> bid;

        public static class Bid {
            public double price;
            public String adm;
        }
    }
}
