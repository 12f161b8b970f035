/*
 * Empty class with no fields or methods, so it holds no state.
 */
package app.taltavan.data.model

class BanDetails
