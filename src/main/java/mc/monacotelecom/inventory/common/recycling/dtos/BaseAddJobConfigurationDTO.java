/*
 * Request body for adding a job configuration; validation rejects a missing status and a missing
 * or negative delay.
 */
package mc.monacotelecom.inventory.common.recycling.dtos;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.PositiveOrZero;

import lombok.Data;

@Data
public class BaseAddJobConfigurationDTO<S extends Enum<S>> {

    @NotNull
    private S status;

    @NotNull
    @PositiveOrZero
    private Integer delay;

}
