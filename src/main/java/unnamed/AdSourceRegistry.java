/*
 * Maps an ad source's type string and an integer ad-type code to an AdSourceType, using a
 * two-level table built once in the static initializer. The outer map is keyed by the decoded
 * source-type string, and each inner map is keyed by that source's own ad-type codes.
 * resolveAdSourceType reads the loader's source and ad type and looks them up in both levels. It
 * returns OTHER when the source is missing, is a FallbackAdSource, or is not in the table.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地注册 广告源类型 -> 广告类型 -> AdSourceType
 */
public class AdSourceRegistry {

    /**
     * Outer table, keyed by the source type string that resolveAdSourceType reads from
     * AdSource.getSourceType(). Its values are the per-source code maps. It is filled only by the
     * static block below, and Java completes class initialization before resolveAdSourceType can
     * run, so callers always see the full table. It is public and mutable, so any later put or
     * remove here changes every future lookup.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        {
            // Each block creates a new inner map and registers it under one decoded key. Each
            // block's key must differ from every other block's key, because a repeated key would
            // make this HashMap replace the earlier inner map.
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            // The inner map is registered before it is filled. This works because the outer map
            // holds a reference to the same object, so the puts below are visible through
            // sourceTypeMap.
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Several codes can share one type: 3, 5 and 7 all resolve to FEED for this source.
            // Codes that are not listed, such as 1, 2 or 4, fall through to OTHER in
            // resolveAdSourceType.
            subSourceTypeMap.put(3, AdSourceType.FEED);
            subSourceTypeMap.put(5, AdSourceType.FEED);
            subSourceTypeMap.put(6, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(7, AdSourceType.FEED);
            subSourceTypeMap.put(8, AdSourceType.SPLASH);
            subSourceTypeMap.put(9, AdSourceType.INTERACTION);
            subSourceTypeMap.put(10, AdSourceType.BANNER);
            subSourceTypeMap.put(11, AdSourceType.INTERACTION);
            subSourceTypeMap.put(12, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Codes only have meaning inside their own source. Here 6 gives INTERACTION, while in
            // the first block 6 gives REWARD_VIDEO, so a loader with ad type 6 resolves
            // differently depending on its source key.
            subSourceTypeMap.put(1, AdSourceType.INTERACTION);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.FEED);
            subSourceTypeMap.put(5, AdSourceType.FULL_VIDEO);
            subSourceTypeMap.put(6, AdSourceType.INTERACTION);
            subSourceTypeMap.put(7, AdSourceType.SPLASH);
            subSourceTypeMap.put(8, AdSourceType.FEED);
            subSourceTypeMap.put(12, AdSourceType.INTERACTION);
            subSourceTypeMap.put(15, AdSourceType.INTERACTION);
            subSourceTypeMap.put(16, AdSourceType.FEED);
            subSourceTypeMap.put(17, AdSourceType.FEED);
            // Codes 20, 21 and 23 all give BANNER. Because the keys have gaps, codes 22 and 24
            // resolve to OTHER.
            subSourceTypeMap.put(20, AdSourceType.BANNER);
            subSourceTypeMap.put(21, AdSourceType.BANNER);
            subSourceTypeMap.put(23, AdSourceType.BANNER);
        }


        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Insertion order has no effect on a HashMap, so putting 9 before 4 gives the same
            // lookups as sorted order would.
            subSourceTypeMap.put(2, AdSourceType.SPLASH);
            subSourceTypeMap.put(3, AdSourceType.FEED);
            subSourceTypeMap.put(9, AdSourceType.FEED);
            subSourceTypeMap.put(4, AdSourceType.FEED);
            subSourceTypeMap.put(5, AdSourceType.FEED);
            subSourceTypeMap.put(6, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(7, AdSourceType.BANNER);
            subSourceTypeMap.put(8, AdSourceType.INTERACTION);
            subSourceTypeMap.put(10, AdSourceType.INTERACTION);
        }


        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Dense codes 1 to 7. Both 3 and 7 give INTERACTION, so a reverse lookup from type to
            // code is not one-to-one.
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(2, AdSourceType.FEED);
            subSourceTypeMap.put(3, AdSourceType.INTERACTION);
            subSourceTypeMap.put(4, AdSourceType.BANNER);
            subSourceTypeMap.put(5, AdSourceType.FULL_VIDEO);
            subSourceTypeMap.put(6, AdSourceType.SPLASH);
            subSourceTypeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Single-entry tables such as this one resolve only code 1. Every other ad type for
            // this source ends as OTHER.
            subSourceTypeMap.put(1, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.BANNER);
            subSourceTypeMap.put(2, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            // Mapping code 2 to OTHER explicitly gives the same result as leaving it out, because
            // resolveAdSourceType also returns OTHER for unmapped codes.
            subSourceTypeMap.put(2, AdSourceType.OTHER);
            subSourceTypeMap.put(3, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(2, AdSourceType.OTHER);
            subSourceTypeMap.put(3, AdSourceType.FEED);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            // Code 5 maps to OTHER and code 6 to REWARD_VIDEO, the same types as codes 2 and 1. A
            // loader reporting 6 therefore resolves exactly like one reporting 1.
            subSourceTypeMap.put(5, AdSourceType.OTHER);
            subSourceTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.FEED);
            subSourceTypeMap.put(2, AdSourceType.INTERACTION);
            subSourceTypeMap.put(3, AdSourceType.FEED);
            subSourceTypeMap.put(4, AdSourceType.SPLASH);
            subSourceTypeMap.put(5, AdSourceType.REWARD_VIDEO);
            // Codes 1 and 3 both give FEED, and 6 gives FULL_VIDEO.
            subSourceTypeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(2, AdSourceType.FEED);
            subSourceTypeMap.put(3, AdSourceType.INTERACTION);
            subSourceTypeMap.put(4, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(5, AdSourceType.FEED);
            // Code 7 is put before 6. Order does not matter, as each key is looked up by hash.
            subSourceTypeMap.put(7, AdSourceType.BANNER);
            subSourceTypeMap.put(6, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(2, AdSourceType.FULL_VIDEO);
            subSourceTypeMap.put(3, AdSourceType.FEED);
            subSourceTypeMap.put(4, AdSourceType.FEED);
            subSourceTypeMap.put(5, AdSourceType.FEED);
            // Codes 3, 4 and 5 all give FEED, and code 6 is explicitly OTHER.
            subSourceTypeMap.put(6, AdSourceType.OTHER);
            subSourceTypeMap.put(7, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(2, AdSourceType.INTERACTION);
            subSourceTypeMap.put(3, AdSourceType.FEED);
            // Codes 2 and 4 both give INTERACTION.
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.BANNER);
            subSourceTypeMap.put(2, AdSourceType.SPLASH);
            subSourceTypeMap.put(3, AdSourceType.INTERACTION);
            subSourceTypeMap.put(4, AdSourceType.FEED);
            subSourceTypeMap.put(5, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            // Code 4 is inserted before 3, with no effect on lookup.
            subSourceTypeMap.put(3, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(3, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.FEED);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(3, AdSourceType.INTERACTION);
            subSourceTypeMap.put(4, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Only ad type 1 resolves to REWARD_VIDEO for this source; every other code gives
            // OTHER.
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            // Only ad type 1 resolves to SPLASH here.
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(3, AdSourceType.FULL_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            subSourceTypeMap.put(5, AdSourceType.BANNER);
            subSourceTypeMap.put(6, AdSourceType.FEED);
            // Codes 4 and 7 both give INTERACTION.
            subSourceTypeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            // Codes 2 to 5 and 7 are missing, so only 1, 6 and 8 resolve to something other than
            // OTHER.
            subSourceTypeMap.put(8, AdSourceType.FEED);
            subSourceTypeMap.put(6, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            subSourceTypeMap.put(5, AdSourceType.BANNER);
            // Codes 3, 6 and 7 are missing and resolve to OTHER.
            subSourceTypeMap.put(8, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            subSourceTypeMap.put(8, AdSourceType.FEED);
            subSourceTypeMap.put(9, AdSourceType.FEED);
            // Codes 8 and 9 give FEED, and codes 4 and 12 give INTERACTION.
            subSourceTypeMap.put(12, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
            subSourceTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            subSourceTypeMap.put(4, AdSourceType.INTERACTION);
            // Code 1 is put last, with no effect on lookup.
            subSourceTypeMap.put(1, AdSourceType.SPLASH);
        }

        {
            // The source is registered with an empty table. The outer lookup succeeds, but every
            // inner get returns null, so every ad type resolves to OTHER. The declared HashMap
            // type still fits the Map value type of sourceTypeMap.
            HashMap<Integer, AdSourceType> subSourceTypeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), subSourceTypeMap);
        }
    }

    /**
     * Returns the AdSourceType for a loader and never returns null, because each path either
     * assigns a non-null constant or replaces a missing inner result with OTHER. The loader itself
     * must be non-null. For example, a source whose table is the first block, with ad type 8,
     * gives SPLASH; the same source with ad type 4 gives OTHER.
     */
    public static AdSourceType resolveAdSourceType(AdLoader loader) {
        AdSourceType resultType = null;
        AdSource source = loader.getSource();
        // A missing source or a FallbackAdSource is mapped straight to OTHER without touching the
        // table.
        if (source == null || source instanceof FallbackAdSource) {
            resultType = AdSourceType.OTHER;
        } else {
            // The source type string picks the inner map. An unknown source type gives null here
            // and skips the inner lookup.
            Map<Integer, AdSourceType> subSourceTypeMap = sourceTypeMap.get(loader.getSource().getSourceType());
            if (subSourceTypeMap != null) {
                // The loader's ad type is used as the Integer key into the source's own code
                // table.
                resultType = subSourceTypeMap.get(loader.getAdType());
            }
            // This covers both an unknown source and an unlisted ad code, so both end as OTHER.
            if (resultType == null) {
                resultType = AdSourceType.OTHER;
            }
        }
        return resultType;
    }

}
