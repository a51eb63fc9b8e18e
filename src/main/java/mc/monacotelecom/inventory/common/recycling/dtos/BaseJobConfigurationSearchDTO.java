/*
 * Filter for searching job configurations, with no validation, so either field may be left null.
 */
package mc.monacotelecom.inventory.common.recycling.dtos;

import lombok.Data;

@Data
public class BaseJobConfigurationSearchDTO<S extends Enum<S>> {

    private S status;

    private Integer delay;

}
