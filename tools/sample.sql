-- Source of src/main/assets/evvador.db, the bundled database (run tools/make_sample_db.py after
-- editing). Made-up establishments, not real FINESS records. The CREATE TABLE statements are
-- Room's createSql (schemas/com.evvador.app.data.db.AppDatabase/1.json): Room validates the
-- copied asset against the entities.
CREATE TABLE IF NOT EXISTS `etablissements` (`finess_et` TEXT NOT NULL, `nom` TEXT NOT NULL, `adresse` TEXT NOT NULL, `code_postal` TEXT NOT NULL, `ville` TEXT NOT NULL, `type` TEXT NOT NULL, `telephone` TEXT, `site_web` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`finess_et`));
CREATE TABLE IF NOT EXISTS `horaires` (`finess_et` TEXT NOT NULL, `jour` INTEGER NOT NULL, `ouverture1` TEXT NOT NULL, `fermeture1` TEXT NOT NULL, `ouverture2` TEXT, `fermeture2` TEXT, PRIMARY KEY(`finess_et`, `jour`, `ouverture1`));
CREATE TABLE IF NOT EXISTS `qualite` (`finess_et` TEXT NOT NULL, `score_global` REAL, `score_patient` REAL, `score_securite` REAL, `annee_evaluation` INTEGER, PRIMARY KEY(`finess_et`));
CREATE TABLE IF NOT EXISTS `favoris` (`finessEt` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`finessEt`));

-- One of each category, around Lyon (45.7640, 4.8357) at growing distances; the PMI has no
-- coordinates, the laboratory no phone.
INSERT INTO etablissements VALUES ('690000001', 'Pharmacie des Terreaux', '3 place des Terreaux', '69001', 'Lyon', 'Pharmacie d''Officine', '04 78 00 00 01', NULL, 45.7675, 4.8336);
INSERT INTO etablissements VALUES ('690000002', 'Centre Hospitalier de la Saône', '10 quai de Saône', '69250', 'Neuville-sur-Saône', 'Centre Hospitalier (C.H.)', '04 78 00 00 02', 'www.ch-saone.example', 45.8760, 4.8420);
INSERT INTO etablissements VALUES ('690000003', 'Laboratoire Bioanalyses Est', '21 avenue Jean Jaurès', '69500', 'Bron', 'Laboratoire de Biologie Médicale', NULL, 'https://bioanalyses.example', 45.7380, 4.9130);
INSERT INTO etablissements VALUES ('690000004', 'Maison de santé des Monts', '5 rue du Marché', '69290', 'Craponne', 'Maison de santé (L.6223-3)', '04 78 00 00 04', NULL, 45.7450, 4.7230);
INSERT INTO etablissements VALUES ('380000005', 'Centre de Santé du Rhône', '8 rue de la République', '38200', 'Vienne', 'Centre de Santé', '04 74 00 00 05', NULL, 45.5250, 4.8740);
INSERT INTO etablissements VALUES ('690000006', 'PMI de la Croix-Rousse', '2 boulevard de la Croix-Rousse', '69004', 'Lyon', 'Protection Maternelle et Infantile (P.M.I.)', '04 78 00 00 06', NULL, NULL, NULL);
INSERT INTO etablissements VALUES ('010000007', 'Centre Hospitalier du Bugey', '1 route de Genève', '01300', 'Belley', 'Centre Hospitalier (C.H.)', '04 79 00 00 07', NULL, 45.7590, 5.6880);

-- Pharmacy: split Monday to Friday, morning only on Saturday, closed on Sunday (no row).
INSERT INTO horaires VALUES ('690000001', 1, '08:30', '12:30', '14:00', '19:30');
INSERT INTO horaires VALUES ('690000001', 2, '08:30', '12:30', '14:00', '19:30');
INSERT INTO horaires VALUES ('690000001', 3, '08:30', '12:30', '14:00', '19:30');
INSERT INTO horaires VALUES ('690000001', 4, '08:30', '12:30', '14:00', '19:30');
INSERT INTO horaires VALUES ('690000001', 5, '08:30', '12:30', '14:00', '19:30');
INSERT INTO horaires VALUES ('690000001', 6, '09:00', '12:00', NULL, NULL);
-- Laboratory: weekdays until midnight ("24:00").
INSERT INTO horaires VALUES ('690000003', 1, '07:00', '24:00', NULL, NULL);
INSERT INTO horaires VALUES ('690000003', 2, '07:00', '24:00', NULL, NULL);
INSERT INTO horaires VALUES ('690000003', 3, '07:00', '24:00', NULL, NULL);
INSERT INTO horaires VALUES ('690000003', 4, '07:00', '24:00', NULL, NULL);
INSERT INTO horaires VALUES ('690000003', 5, '07:00', '24:00', NULL, NULL);

INSERT INTO qualite VALUES ('690000002', 4.2, 4.0, 4.4, 2025);
INSERT INTO qualite VALUES ('690000001', 3.8, NULL, NULL, 2024);

-- = @Database(version = 1); another user_version would make Room migrate the copy
PRAGMA user_version = 1;
