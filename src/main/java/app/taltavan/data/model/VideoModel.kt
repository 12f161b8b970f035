/*
 * Declares a class with no properties, constructor parameters or members.
 */
package app.taltavan.data.model

class VideoModel
