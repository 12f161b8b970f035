/*
 * A class with an empty body and no properties to hold.
 */
package app.taltavan.data.model

class Avatar
