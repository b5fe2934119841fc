package ralvanex.defioverview.admob;

/**
 * Row kinds for the ad adapter; their ordinals serve as view types.
 */
public enum AdMobRecycleAdapterItemTypeEnum {
    DATA_ITEM,
    NATIVE_AD_ITEM,
}
