/*
 * Holds five string fields: token, user id, version, an extra value and a channel id. Equality,
 * hashing and text form are all built from the getters, in the same field order, so two beans with
 * matching fields act as one value.
 */
package unnamed;

public class AppInfoBean {
    private String token;
    private String userId;
    private String version;
    private String extra;
    /**
     * 渠道id
     */
    private String channel;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Equals asks the other object rather than itself whether comparison is allowed. A subclass
     * that overrides this to reject plain AppInfoBean instances therefore keeps equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof AppInfoBean;
    }

    public String getVersion() {
        return this.version;
    }

    public String getToken() {
        return this.token;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Two beans are equal only when all five fields match, with two nulls counting as a match. The
     * first field that differs ends the comparison with false.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AppInfoBean)) {
            return false;
        } else {
            AppInfoBean other = (AppInfoBean)o;
            // Matters when o is a subclass that narrows canEqual; for two plain AppInfoBean
            // objects this check always passes.
            if (!other.canEqual(this)) {
                return false;
            } else {
                String this$token = this.getToken();
                String other$token = other.getToken();
                // A null field equals only another null; otherwise String.equals decides. The same
                // pattern repeats for each field below.
                if (this$token == null) {
                    if (other$token != null) {
                        return false;
                    }
                } else if (!this$token.equals(other$token)) {
                    return false;
                }

                String this$userId = this.getUserId();
                String other$userId = other.getUserId();
                if (this$userId == null) {
                    if (other$userId != null) {
                        return false;
                    }
                } else if (!this$userId.equals(other$userId)) {
                    return false;
                }

                String this$version = this.getVersion();
                String other$version = other.getVersion();
                if (this$version == null) {
                    if (other$version != null) {
                        return false;
                    }
                } else if (!this$version.equals(other$version)) {
                    return false;
                }

                String this$extra = this.getExtra();
                String other$extra = other.getExtra();
                if (this$extra == null) {
                    if (other$extra != null) {
                        return false;
                    }
                } else if (!this$extra.equals(other$extra)) {
                    return false;
                }

                String this$channel = this.getChannel();
                String other$channel = other.getChannel();
                if (this$channel == null) {
                    if (other$channel != null) {
                        return false;
                    }
                } else if (!this$channel.equals(other$channel)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 59 at each step and using 43
     * for a null, so equal beans get equal hashes. With only token set to a string whose hash is
     * h, the result is ((((59+h)*59+43)*59+43)*59+43)*59+43. Products wrap around as Java int
     * arithmetic.
     */
    public int hashCode() {
        int result = 1;
        String $token = this.getToken();
        result = result * 59 + ($token == null ? 43 : $token.hashCode());
        String $userId = this.getUserId();
        result = result * 59 + ($userId == null ? 43 : $userId.hashCode());
        String $version = this.getVersion();
        result = result * 59 + ($version == null ? 43 : $version.hashCode());
        String $extra = this.getExtra();
        result = result * 59 + ($extra == null ? 43 : $extra.hashCode());
        String $channel = this.getChannel();
        result = result * 59 + ($channel == null ? 43 : $channel.hashCode());
        return result;
    }

    /**
     * Interleaves decoded label pieces with the five field values in declaration order. Null
     * fields appear as the text null through string concatenation.
     */
    public String toString() {
        return StringDecoder.decode("") + this.getToken() + StringDecoder.decode("") + this.getUserId() + StringDecoder.decode("") + this.getVersion() + StringDecoder.decode("") + this.getExtra() + StringDecoder.decode("") + this.getChannel() + StringDecoder.decode("");
    }
}
