/*
 * Turns bit-mask codes into readable, comma-separated text and maps other values to drawable
 * resource ids. The three mask methods share one pattern: each tests every enum constant's code
 * bit against the mask and appends the localized description through addText, so output order
 * follows the order of the checks. getTrustDrawableId maps a trust word to a coloured circle
 * drawable. getRandomPicture wraps an index into the fixed pics table of default news images.
 */
package ralvanex.defioverview.utils;

import android.content.Context;

import java.util.Locale;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.WalletCoinsEnum;
import ralvanex.defioverview.enums.WalletTypeEnum;
import ralvanex.defioverview.enums.defi.DefiServiceTypeEnum;

public class ResourceUtils {

    /**
     * Only static members are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private ResourceUtils() {
        //not called
    }

    /**
     * A category is included when its enum code shares a set bit with categoryCodes; its
     * description is a string resource id resolved through the given Context. For example, if
     * categoryCodes has both the DEX and LENDING bits set, the result is the DEX text, then ", ",
     * then the LENDING text. Unknown bits add nothing.
     */
    public static String getDeFiCategories(final Context context, final int categoryCodes) {
        // Starting from "" means a mask of 0 returns an empty string, and addText puts no leading
        // separator before the first match.
        String categories = "";
        // Each check is independent of the others, so several categories can match at once; moving
        // these blocks changes the order of names in the text.
        if ((DefiServiceTypeEnum.DEX.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.DEX.description));
        }
        if ((DefiServiceTypeEnum.LENDING.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.LENDING.description));
        }
        if ((DefiServiceTypeEnum.DERIVATES.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.DERIVATES.description));
        }
        if ((DefiServiceTypeEnum.INVESTMENT.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.INVESTMENT.description));
        }
        if ((DefiServiceTypeEnum.LOTTERY.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.LOTTERY.description));
        }
        if ((DefiServiceTypeEnum.RANKING.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.RANKING.description));
        }
        if ((DefiServiceTypeEnum.INSURANCE.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.INSURANCE.description));
        }
        if ((DefiServiceTypeEnum.WALLET.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.WALLET.description));
        }
        if ((DefiServiceTypeEnum.STREAM.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.STREAM.description));
        }
        if ((DefiServiceTypeEnum.TUTORIALS.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.TUTORIALS.description));
        }
        if ((DefiServiceTypeEnum.BRIDGE.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.BRIDGE.description));
        }
        if ((DefiServiceTypeEnum.INDEX.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.INDEX.description));
        }
        if ((DefiServiceTypeEnum.LIQUIDITY.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.LIQUIDITY.description));
        }
        if ((DefiServiceTypeEnum.OPTIONS.code & categoryCodes) > 0) {
            categories = addText(categories, context.getString(DefiServiceTypeEnum.OPTIONS.description));
        }
        return categories;
    }

    /**
     * Same scheme as getDeFiCategories, applied to WalletTypeEnum: each matching type's localized
     * description is appended in the order desktop, mobile, hardware, paper, online, custodial,
     * non-custodial, and a mask with no matching bit yields "".
     */
    public static String getWalletTypes(final Context context, final int typeCodes) {
        String types = "";
        if ((WalletTypeEnum.DESKTOP.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.DESKTOP.description));
        }
        if ((WalletTypeEnum.MOBILE.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.MOBILE.description));
        }
        if ((WalletTypeEnum.HARDWARE.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.HARDWARE.description));
        }
        if ((WalletTypeEnum.PAPER.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.PAPER.description));
        }
        if ((WalletTypeEnum.ONLINE.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.ONLINE.description));
        }
        if ((WalletTypeEnum.CUSTODIAL.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.CUSTODIAL.description));
        }
        if ((WalletTypeEnum.NONCUSTODIAL.code & typeCodes) > 0) {
            types = addText(types, context.getString(WalletTypeEnum.NONCUSTODIAL.description));
        }
        return types;
    }

    /**
     * Same scheme applied to WalletCoinsEnum, in the order the checks are written; MULTIPLE is
     * tested as its own bit, so it can appear in the text next to single coins.
     */
    public static String getWalletCoins(final Context context, final int coinCodes) {
        String coins = "";
        if ((WalletCoinsEnum.BTC.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.BTC.description));
        }
        if ((WalletCoinsEnum.ETH.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.ETH.description));
        }
        if ((WalletCoinsEnum.MULTIPLE.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.MULTIPLE.description));
        }
        if ((WalletCoinsEnum.ICX.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.ICX.description));
        }
        if ((WalletCoinsEnum.TRX.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.TRX.description));
        }
        if ((WalletCoinsEnum.ATOM.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.ATOM.description));
        }
        if ((WalletCoinsEnum.SOL.code & coinCodes) > 0) {
            coins = addText(coins, context.getString(WalletCoinsEnum.SOL.description));
        }
        return coins;
    }

    /**
     * Appends text to allText with ", " between items; allText must not be null because isEmpty is
     * called on it. Example: addText("", "A") gives "A", and addText("A", "B") gives "A, B".
     */
    public static String addText(final String allText, final String text) {
        String result = allText;
        // The separator is added only when something is already present, which keeps the result
        // from starting with ", ".
        if (!allText.isEmpty()) {
            result = result + ", ";
        }
        result = result + text;
        return result;
    }

    /**
     * Maps a trust word to a circle drawable, ignoring case: "green", "orange" and "yellow" select
     * their matching circles, null selects orange, and any other value selects red.
     */
    public static int getTrustDrawableId(final String trust) {
        // A missing value shares the orange circle with an explicit "orange".
        if (trust == null) {
            return R.drawable.circle_orange;
        }
        // Lower-casing with a fixed English locale makes the match independent of the device
        // language, so "GREEN" and "Green" both select the green circle.
        if (trust.toLowerCase(Locale.ENGLISH).equals("green")) {
            return R.drawable.circle_green;
        } else if (trust.toLowerCase(Locale.ENGLISH).equals("orange")) {
            return R.drawable.circle_orange;
        } else if (trust.toLowerCase(Locale.ENGLISH).equals("yellow")) {
            return R.drawable.circle_yellow;
        }
        // Any other text, including an empty string, ends here and gets the red circle.
        return R.drawable.circle_red;
    }

    /**
     * Table of 43 default news images (indexes 0 to 42); getRandomPicture indexes into it, and its
     * length sets the modulus used there.
     */
    public static int[] pics = new int[]{
            R.mipmap.news_def_00,
            R.mipmap.news_def_01,
            R.mipmap.news_def_02,
            R.mipmap.news_def_03,
            R.mipmap.news_def_04,
            R.mipmap.news_def_05,
            R.mipmap.news_def_06,
            R.mipmap.news_def_07,
            R.mipmap.news_def_08,
            R.mipmap.news_def_09,
            R.mipmap.news_def_10,
            R.mipmap.news_def_11,
            R.mipmap.news_def_12,
            R.mipmap.news_def_13,
            R.mipmap.news_def_14,
            R.mipmap.news_def_15,
            R.mipmap.news_def_16,
            R.mipmap.news_def_17,
            R.mipmap.news_def_18,
            R.mipmap.news_def_19,
            R.mipmap.news_def_20,
            R.mipmap.news_def_21,
            R.mipmap.news_def_22,
            R.mipmap.news_def_23,
            R.mipmap.news_def_24,
            R.mipmap.news_def_25,
            R.mipmap.news_def_26,
            R.mipmap.news_def_27,
            R.mipmap.news_def_28,
            R.mipmap.news_def_29,
            R.mipmap.news_def_30,
            R.mipmap.news_def_31,
            R.mipmap.news_def_32,
            R.mipmap.news_def_33,
            R.mipmap.news_def_34,
            R.mipmap.news_def_35,
            R.mipmap.news_def_36,
            R.mipmap.news_def_37,
            R.mipmap.news_def_38,
            R.mipmap.news_def_39,
            R.mipmap.news_def_40,
            R.mipmap.news_def_41,
            R.mipmap.news_def_42};

    /**
     * Returns a default news image for an index, reducing indexes at or beyond the table size
     * modulo its length. Example: 50 becomes 50 % 43 = 7 and returns news_def_07, while 12 is used
     * as is.
     */
    public static int getRandomPicture(final int randomId) {
        int id = randomId;
        // Indexes already inside the table skip the modulo and are used directly.
        if (id >= pics.length) {
            id = id % pics.length;
        }
        return pics[id];
    }
}
