/*
 * Mapped superclass for one recorded job run, holding its name, a free-text status, and start and
 * end times; each subclass supplies the table.
 */
package mc.monacotelecom.inventory.common.recycling.entities;

import java.time.LocalDateTime;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@MappedSuperclass
public abstract class BaseJobHistory {

    /**
     * IDENTITY means the database assigns the key on insert, so it stays null until the row is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String jobName;

    private String status;

    private LocalDateTime startDate;

    private LocalDateTime endDate;

}
