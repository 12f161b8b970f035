/*
 * The two kinds an entry in the UPIApp list can take.
 */
package app.taltavan.data.model

/** OTHER is the single entry that stands for the UPI apps not listed one by one. */
enum class UpiType {
    SECONDARY, OTHER
}
