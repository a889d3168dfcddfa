package unnamed;

/** The user's WeChat profile and tokens as returned by the WeChat login. */
public class LoginRequest {
    public String uid;
    public String openId;
    public String unionId;
    public String name;
    public String iconUrl;
    public String gender;
    public String province;
    public String city;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String imageUrl;
    public String nickname;
    public String headImgUrl;
}
