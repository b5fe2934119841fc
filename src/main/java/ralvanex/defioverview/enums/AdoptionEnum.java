/*
 * Catalogues services that accept crypto payment, each with a padded display name, description and
 * image resources, home, help and social links, and a category mask. The type field adds distinct
 * AdoptionServiceTypeEnum codes, each a single bit, so one value acts as a set of categories.
 * getByCategory filters the constants by testing one such bit, or returns them all for ALL.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;

public enum AdoptionEnum {

    /**
     * HOTELS.code + TRAVELLING.code is 2 + 4 = 6, binary 110, so this entry matches the HOTELS and
     * TRAVELLING filters but not SHOPPING (1) or SERVICES (8). Adding equals OR-ing only because
     * each code is a separate bit and none is added twice.
     */
    AIRBALTIC(" AirBaltic ", R.string.ad_airbaltic, R.mipmap.ad_airbaltic, "https://www.airbaltic.com", "https://www.airbaltic.com/en/payment-options", "https://twitter.com/airBaltic", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    ALZA(" Alza ", R.string.ad_alza, R.mipmap.ad_alza, "https://www.alza.cz", "https://www.alza.cz/platba-bitcoiny-a-btc-automaty-alza", "https://twitter.com/Alzacz", AdoptionServiceTypeEnum.SHOPPING.code),
    BITPLAZA(" BitPlaza ", R.string.ad_bitplaza, R.mipmap.ad_bitplaza, "https://www.bitplazashopping.com", "https://www.bitplazashopping.com/bitplaza/", "https://twitter.com/BitplazaMobile", AdoptionServiceTypeEnum.SHOPPING.code),
    /**
     * Some entries use an empty string for a link they lack, so the link fields are never null
     * here but can be empty.
     */
    BITCOIN_TRAVEL(" Bitcoin Travel ", R.string.ad_bitcointravel, R.mipmap.ad_bitcointravel, "https://bitcoin.travel/", "", "https://www.facebook.com/Bitcoin.Travel", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    CHEAPAIR(" Cheap Air ", R.string.ad_cheapair, R.mipmap.ad_cheapair, "https://www.cheapair.com", "https://www.cheapair.com/help/payment-and-billing/what-forms-of-payment-do-you-accept/", "https://twitter.com/cheapair", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    DESTINIA(" Destinia ", R.string.ad_destinia, R.mipmap.ad_destinia, "https://destinia.com/", "https://destinia.co.uk/cryptocurrencies/bitcoin", "https://www.facebook.com/DestiniacomInternational", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    DUKLEY_HOTELS(" Dukley Hotels ", R.string.ad_duckleyhotels, R.mipmap.ad_duckleyhotels, "https://www.dukleyhotels.com/", "https://www.dukleyhotels.com/pay-in-cryptocurrency/", "", AdoptionServiceTypeEnum.HOTELS.code),
    EGIFTER(" EGifter ", R.string.ad_egifter, R.mipmap.ad_egifter, "https://www.egifter.com", "https://www.egifter.com/bitcoin/", "https://twitter.com/egifter", AdoptionServiceTypeEnum.SHOPPING.code),
    ETRAVEL_SMART(" eTravelSmart ", R.string.ad_etravelsmart, R.mipmap.ad_etravelsmart, "https://www.etravelsmart.com", "https://www.etravelsmart.com/bus/bitcoin.htm", "https://twitter.com/etravelsmart/", AdoptionServiceTypeEnum.TRAVELLING.code),
    EXPRESS_VPN(" Express VPN ", R.string.ad_expressvpn, R.mipmap.ad_expressvpn, "https://www.expressvpn.com/", "https://www.expressvpn.com/order", "https://twitter.com/expressvpn", AdoptionServiceTypeEnum.SERVICES.code),
    FANCY(" Fancy ", R.string.ad_fancy, R.mipmap.ad_fancy, "https://fancy.com/", "https://fancy.com/about/help-center/shopping", "https://twitter.com/fancy", AdoptionServiceTypeEnum.SHOPPING.code),
    GIPSY_BEE(" Gipsy Bee ", R.string.ad_gipsybee, R.mipmap.ad_gipsybee, "https://gipsybee.com", "https://gipsybee.com", "https://www.facebook.com/gipsybee", AdoptionServiceTypeEnum.SHOPPING.code),
    GREITAI(" Greitai ", R.string.ad_greitai, R.mipmap.ad_greitai, "https://www.greitai.lt", "https://www.greitai.lt", "https://twitter.com/Greitailt", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    GYFT(" Gyft ", R.string.ad_gyft, R.mipmap.ad_gyft, "https://www.gyft.com/", "https://www.gyft.com/bitcoin/", "https://twitter.com/gyft", AdoptionServiceTypeEnum.SHOPPING.code),
    LOLLI("Lolli", R.string.ad_lolli, R.mipmap.ad_lolli, "https://lolli.com/ref/REFERRAL_CODE", "https://www.lolli.com/about", "https://twitter.com/trylolli", AdoptionServiceTypeEnum.SERVICES.code),
    MICROSOFT(" Microsoft ", R.string.ad_microsoft, R.mipmap.ad_microsoft, "https://www.microsoft.com", "https://support.microsoft.com/en-ca/help/13942/microsoft-account-how-to-use-bitcoin-to-add-money-to-your-account", "https://twitter.com/microsoft", AdoptionServiceTypeEnum.SERVICES.code),
    MORE_STAMPS(" More Stamps ", R.string.ad_morestamps, R.mipmap.ad_morestamps, "https://www.morestamps.global/", "", "https://twitter.com/MoreStamps", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    NEWEGG(" Newegg ", R.string.ad_newegg, R.mipmap.ad_newegg, "https://www.newegg.com", "https://promotions.newegg.com/nepro/16-6277/index.html", "https://twitter.com/Newegg", AdoptionServiceTypeEnum.SHOPPING.code),
    OVERSTOCK(" Overstock ", R.string.ad_overstock, R.mipmap.ad_overstock, "https://www.overstock.com", "https://help.overstock.com/help/s/article/Bitcoin#", "https://twitter.com/overstock", AdoptionServiceTypeEnum.SHOPPING.code),
    OPEN_BAZAAR(" Open Bazzar ", R.string.ad_overstock, R.mipmap.ad_openbazaar, "https://openbazaar.org/", "https://openbazaar.zendesk.com/hc/en-us/sections/115000715511-Payments-Payment-Types", "https://twitter.com/openbazaar", AdoptionServiceTypeEnum.SHOPPING.code),
    PAY_WITH_MOON(" Pay with Moon (beta) ", R.string.ad_paywithmoon, R.mipmap.ad_paywithmoon, "https://paywithmoon.com", "https://paywithmoon.com/about", "https://twitter.com/paywithmoon", AdoptionServiceTypeEnum.SERVICES.code + AdoptionServiceTypeEnum.SHOPPING.code),
    PUREVPN(" Pure VPN ", R.string.ad_purevpn, R.mipmap.ad_purevpn, "https://www.purevpn.com", "https://www.purevpn.com/order-now.php", "https://twitter.com/PureVPNcom", AdoptionServiceTypeEnum.SERVICES.code),
    PURSE_IO(" Purse ", R.string.ad_purse, R.mipmap.ad_purse, "https://purse.io/shop", "https://purse.io/how-it-works", "https://twitter.com/purseIO/", AdoptionServiceTypeEnum.SHOPPING.code),
    TRAVALA(" Travala ", R.string.ad_travala, R.mipmap.ad_travala, "https://www.travala.com", "https://www.travala.com/payment-options", "https://twitter.com/travalacom", AdoptionServiceTypeEnum.HOTELS.code),
    TRAVL_BY_BIT(" Travel by Bit", R.string.ad_travelbybit, R.mipmap.ad_travelbybit, "https://travelbybit.com", "https://travelbybit.com/faq/", "https://twitter.com/travelbybit", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code),
    TRIPPKI_HOTELS(" Trippki Hotels ", R.string.ad_trippki_hotels, R.mipmap.ad_trippkihotels, "https://trippki.com", "", "https://twitter.com/Trippki_", AdoptionServiceTypeEnum.HOTELS.code),
    XCEL_TRIP(" XCEL Trip ", R.string.ad_xceltrip, R.mipmap.ad_xceltrip, "https://www.xceltrip.com/", "https://www.xceltrip.com/faqs", "https://twitter.com/xceltrip", AdoptionServiceTypeEnum.HOTELS.code + AdoptionServiceTypeEnum.TRAVELLING.code);

    /**
     * Most names carry a leading and trailing space as literal text, so compare or trim them with
     * that in mind.
     */
    public final String name;
    /**
     * description and image hold resource ids, not text or pixels.
     */
    public final int description;
    public final int image;
    public final String home;
    public final String help;
    public final String twitter;
    /**
     * The bitmask of AdoptionServiceTypeEnum codes built in each constant above.
     */
    public final int type;

    AdoptionEnum(String name, int description, int image, String home, String help, String twitter, int type) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.home = home;
        this.help = help;
        this.twitter = twitter;
        this.type = type;
    }

    /**
     * Returns the entries whose type includes the given category, kept in declaration order.
     */
    public static List<AdoptionEnum> getByCategory(AdoptionServiceTypeEnum adoptionCategoryType) {
        if (adoptionCategoryType == AdoptionServiceTypeEnum.ALL) {
            // ALL has code 0, which sets no bit and would match nothing in the loop, so it is
            // answered here. Arrays.asList gives a fixed-size list, unlike the ArrayList returned
            // below.
            return Arrays.asList(AdoptionEnum.values());
        }
        List<AdoptionEnum> adoptionEnums = new ArrayList<>();
        for (AdoptionEnum adoptionEnum : AdoptionEnum.values()) {
            // For example, a type of 8 + 1 = 9 gives 9 & 1 = 1, so the entry is included for
            // SHOPPING, while 9 & 2 = 0 leaves it out of HOTELS. Testing with > 0 works because
            // every code is a small positive bit.
            if ((adoptionEnum.type & adoptionCategoryType.code) > 0) {
                adoptionEnums.add(adoptionEnum);
            }
        }
        return adoptionEnums;
    }

}
