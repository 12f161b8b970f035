/*
 * Declares a class with no members, so its instances carry no data.
 */
package app.taltavan.data.model

class BandwidthInfo
