/*
 * Two bare data-source markers with no fields, constructor or methods.
 */
package ralvanex.defioverview.enums;

public enum DefiDataSourceEnum {
    DEFI_PULSE,
    DEFI_LAMA,

}
