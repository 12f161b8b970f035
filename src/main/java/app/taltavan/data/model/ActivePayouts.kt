/*
 * Empty class with no constructor parameters, properties or methods.
 */
package app.taltavan.data.model

class ActivePayouts
