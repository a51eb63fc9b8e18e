package mc.monacotelecom.inventory.common.recycling.dtos;

import lombok.Data;

/**
 * Query parameters of the job configuration search; one left out matches every row.
 */
@Data
public class BaseJobConfigurationSearchDTO<S extends Enum<S>> {

    private S status;

    private Integer delay;

}
