package unnamed;

/** Posted when a red packet was opened: its business id, its id and the coins won. */
public class RedPacketRewardEvent {
    public final String businessId;
    public final String redPacketId;
    public final int coins;

    public RedPacketRewardEvent(String businessId, String redPacketId, int coins) {
        this.businessId = businessId;
        this.redPacketId = redPacketId;
        this.coins = coins;
    }
}
