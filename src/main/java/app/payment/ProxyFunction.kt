/*
 * Adapts a Mapper to the stream Transformer and Predicate interfaces, with its own kind number
 * deciding which concrete mapper type the delegate is cast to. apply forwards kinds 0 to 7 and 9
 * to a ContractEventMapper, and kinds 22, 24 and 25 to a SlotMapper. Every other kind goes through
 * an EventMapper. The delegate's own kind and this kind are separate numbers, so both must be
 * chosen together.
 */
package app.payment

import com.talsatro.perfectgym.db.dao.SlotMapper
import app.navigation2.ContractEventMapper
import mapping.Mapper
import streams.Predicate
import streams.Transformer

class ProxyFunction(val delegate: Mapper, val kind: Int) : Transformer, Predicate
{
        // A delegate of the wrong type for the kind makes the cast throw ClassCastException.
        override fun apply(i: Any?): Any? {
                return when (kind) {
                        0 -> (delegate as ContractEventMapper).invoke(i)
                        1 -> (delegate as ContractEventMapper).invoke(i)
                        2 -> (delegate as ContractEventMapper).invoke(i)
                        3 -> (delegate as ContractEventMapper).invoke(i)
                        4 -> (delegate as ContractEventMapper).invoke(i)
                        5 -> (delegate as ContractEventMapper).invoke(i)
                        6 -> (delegate as ContractEventMapper).invoke(i)
                        7 -> (delegate as ContractEventMapper).invoke(i)
                        9 -> (delegate as ContractEventMapper).invoke(i)
                        22 -> (delegate as SlotMapper).invoke(i)
                        24 -> (delegate as SlotMapper).invoke(i)
                        25 -> (delegate as SlotMapper).invoke(i)
                        else -> {
                                // Kinds 10 to 20 run the delegate and then emit a fixed event instead of its result
                                val result = (delegate as EventMapper).invoke(i)
                                // For kinds outside 10 to 20, such as 8, 21 or 23, the
                                // EventMapper's own result is returned unchanged.
                                when (kind) {
                                        10 -> ManageContractEvent
                                        11 -> ContractClicked
                                        12 -> DialogDismissed
                                        13 -> ChargesDetailsEvent
                                        14 -> ReloadEvent
                                        15 -> ChargesRetryEvent
                                        16 -> ChargesDetailsEvent
                                        17 -> ReloadEvent
                                        18 -> ChargesRetryEvent
                                        19 -> ChargesPaidEvent
                                        20 -> ChargesOpenEvent
                                    else -> result
                                }
                        }
                }
        }

        // The delegate's result is cast to Boolean: kind 8 uses a ContractEventMapper and any
        // other kind an EventMapper, for example one of kind 12.
        override fun test(i: Any?): Boolean {
                return when (kind) {
                        8 -> (delegate as ContractEventMapper).invoke(i) as Boolean
                        else -> (delegate as EventMapper).invoke(i) as Boolean
                }
        }

}
