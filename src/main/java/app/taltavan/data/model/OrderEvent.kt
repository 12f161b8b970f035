package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An order whose payment success has been reported, so it is reported once. */
@Entity(tableName = "order_event")
data class OrderEvent(@PrimaryKey val orderId: Long)
