/*
 * Enumerates three filter kinds plus a FILTERTYPE_NOT_SET constant.
 */
package app.util2;

public enum FilterType {
    COMPOSITE_FILTER,
    FIELD_FILTER,
    UNARY_FILTER,
    FILTERTYPE_NOT_SET;
    

    private FilterType() {
    }
}
